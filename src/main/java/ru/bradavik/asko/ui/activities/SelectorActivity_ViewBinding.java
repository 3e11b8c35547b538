/*
 * Binds SelectorActivity's toolbar, search field and list, and sends debounced clicks on
 * applyLayout to onApplyLayoutClick. The root view is kept in source so unbind can find
 * applyLayout again by id, remove its listener, and drop the root. unbind also nulls the three
 * fields and throws if called twice.
 */
package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

public final class SelectorActivity_ViewBinding implements Unbinder {

    public SelectorActivity_ViewBinding(final SelectorActivity target, View source) {
    this.target = target;
    this.source = source;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view;
        // applyLayout has no field of its own, so the stored source is the only way unbind can
        // reach it.
        view = Utils.findRequiredView(source, R.id.applyLayout, "method 'onApplyLayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onApplyLayoutClick();
            }

        });
    }

  private SelectorActivity target;
  private View source;

  @Override
  public void unbind() {
    SelectorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mToolbar = null;
    target.searchEditText = null;
    target.recyclerView = null;
    // The listener has to be removed before source is nulled, because this lookup searches source.
    source.findViewById(R.id.applyLayout).setOnClickListener(null);
    source = null;
  }
}
