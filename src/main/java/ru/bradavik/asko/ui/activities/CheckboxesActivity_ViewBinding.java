/*
 * Binds a CheckboxesActivity's toolbar and RecyclerView and sends debounced clicks on applyLayout
 * to onApplyLayoutClick(). The constructor resolves all three ids up front and throws
 * IllegalStateException if one is missing or mistyped. unbind() clears the two fields and the
 * listener, and throws if it is called a second time.
 */
package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import ru.calcul.osmotr.sber.R;

public final class CheckboxesActivity_ViewBinding implements Unbinder {
  public CheckboxesActivity_ViewBinding(final CheckboxesActivity target, View source) {
    this.target = target;
    this.source = source;
    View view;
    target.mToolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // applyLayout is looked up only to attach the listener; no field keeps it, so unbind() has to
    // find it again by id.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.applyLayout, "method 'onApplyLayoutClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onApplyLayoutClick();
      }
    });
  }

  private CheckboxesActivity target;
  private View source;

  @Override
  public void unbind() {
    CheckboxesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mToolbar = null;
    target.recyclerView = null;
    source.findViewById(R.id.applyLayout).setOnClickListener(null);
    source = null;
  }
}
