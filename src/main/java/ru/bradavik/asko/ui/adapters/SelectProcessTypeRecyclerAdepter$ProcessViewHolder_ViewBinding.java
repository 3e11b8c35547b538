/*
 * Connects a process row holder to its inflated row view and later disconnects it. Both the layout
 * and the name text are required, and each lookup is by id with a checked type. unbind nulls the
 * holder reference, then both fields.
 */
package ru.bradavik.asko.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

public final class SelectProcessTypeRecyclerAdepter$ProcessViewHolder_ViewBinding implements Unbinder {
  private SelectProcessTypeRecyclerAdepter.ProcessViewHolder target;

  @UiThread
  public SelectProcessTypeRecyclerAdepter$ProcessViewHolder_ViewBinding(
      SelectProcessTypeRecyclerAdepter.ProcessViewHolder target, View source) {
    this.target = target;

    target.processLayout = Utils.findRequiredViewAsType(source, R.id.processLayout, "field 'processLayout'", FrameLayout.class);
    // Both fields must be set before the holder constructor attaches its click listener to
    // processLayout.
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectProcessTypeRecyclerAdepter.ProcessViewHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.processLayout = null;
    target.nameText = null;
  }
}
