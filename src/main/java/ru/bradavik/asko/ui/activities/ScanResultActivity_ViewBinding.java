/*
 * Binds ScanResultActivity to its layout. The toolbar and three pairs of a container and its value
 * text, for seriaNumber, regNumber and vin, are set from the root view. The retake and OK layouts
 * get debounced click listeners calling onRetakeLayoutClick and onOkClick. unbind nulls the seven
 * fields, clears both listeners by id on the stored root, and throws on a repeated call.
 */
package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

public final class ScanResultActivity_ViewBinding implements Unbinder {

    public ScanResultActivity_ViewBinding(final ScanResultActivity target, View source) {
    this.target = target;
    this.source = source;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // The row containers are bound as plain Views and the value texts as TextViews. Binding
        // fails if a text id holds any other type.
        target.seriaNumberLayout = Utils.findRequiredView(source, R.id.seriaNumberLayout, "field 'seriaNumberLayout'");
        target.seriaNumberText = Utils.findRequiredViewAsType(source, R.id.seriaNumberText, "field 'seriaNumberText'", TextView.class);
        target.regNumberLayout = Utils.findRequiredView(source, R.id.regNumberLayout, "field 'regNumberLayout'");
        target.regNumberText = Utils.findRequiredViewAsType(source, R.id.regNumberText, "field 'regNumberText'", TextView.class);
        target.vinLayout = Utils.findRequiredView(source, R.id.vinLayout, "field 'vinLayout'");
        target.vinText = Utils.findRequiredViewAsType(source, R.id.vinText, "field 'vinText'", TextView.class);
        View view;
        // Retake and OK share the debounce guard, so tapping one right after the other drops the
        // second tap until the guard re-enables.
        view = Utils.findRequiredView(source, R.id.retakeLayout, "method 'onRetakeLayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onRetakeLayoutClick();
            }

        });
        view = Utils.findRequiredView(source, R.id.okLayout, "method 'onOkClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onOkClick();
            }

        });
    }

  private ScanResultActivity target;
  private View source;

  @Override
  public void unbind() {
    ScanResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mToolbar = null;
    target.seriaNumberLayout = null;
    target.seriaNumberText = null;
    target.regNumberLayout = null;
    target.regNumberText = null;
    target.vinLayout = null;
    target.vinText = null;
    // Listeners are removed before source is nulled, because these lookups search source.
    source.findViewById(R.id.retakeLayout).setOnClickListener(null);
    source.findViewById(R.id.okLayout).setOnClickListener(null);
    source = null;
  }
}
