/*
 * Binds ScanActivity's single scan button. The view under id button is stored as scanButton and
 * given a debounced click listener calling onScanButtonClick; unbind nulls the field, removes the
 * listener, and throws if already cleared.
 */
package ru.bradavik.asko.ui.activities;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

public final class ScanActivity_ViewBinding implements Unbinder {

    public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;
    this.source = source;
        View view;
        // The view is found once, cast for the field and reused for the listener; castView throws
        // if the view at that id is not a Button.
        view = Utils.findRequiredView(source, R.id.button, "field 'scanButton' and method 'onScanButtonClick'");
        target.scanButton = Utils.castView(view, R.id.button, "field 'scanButton'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onScanButtonClick();
            }

        });
    }

  private ScanActivity target;
  private View source;

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.scanButton = null;
    source.findViewById(R.id.button).setOnClickListener(null);
    source = null;
  }
}
