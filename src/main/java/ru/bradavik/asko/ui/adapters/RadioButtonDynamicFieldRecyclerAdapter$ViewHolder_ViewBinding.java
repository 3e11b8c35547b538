/*
 * Finds the row's radio button by id and stores it in the holder; unbind nulls it and works only
 * once.
 */
package ru.bradavik.asko.ui.adapters;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

/** Binds the views of RadioButtonDynamicFieldRecyclerAdapter's rows, as ButterKnife.bind(holder, itemView) looks it up. */
public final class RadioButtonDynamicFieldRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RadioButtonDynamicFieldRecyclerAdapter.ViewHolder target;

  public RadioButtonDynamicFieldRecyclerAdapter$ViewHolder_ViewBinding(RadioButtonDynamicFieldRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;
    // Throws if the row lacks radioButton or if it is not a RadioButton.
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", RadioButton.class);
  }

  @Override
  public void unbind() {
    RadioButtonDynamicFieldRecyclerAdapter.ViewHolder target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.radioButton = null;
  }
}
