/*
 * Finds the row's checkbox by id and stores it in the holder; unbind clears it, once only.
 */
package ru.bradavik.asko.ui.adapters;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

/** Binds the views of StepsCheckBoxRecyclerAdapter's rows, as ButterKnife.bind(holder, itemView) looks it up. */
public final class StepsCheckBoxRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StepsCheckBoxRecyclerAdapter.ViewHolder target;

  public StepsCheckBoxRecyclerAdapter$ViewHolder_ViewBinding(StepsCheckBoxRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;
    // Throws if the layout lacks checkbox or if it is not a CheckBox.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    StepsCheckBoxRecyclerAdapter.ViewHolder target = this.target;
    // A repeated unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.checkbox = null;
  }
}
