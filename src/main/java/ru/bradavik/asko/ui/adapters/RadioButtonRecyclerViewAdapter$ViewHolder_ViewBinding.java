/*
 * Puts the row's radio button into the holder's field and takes it out again on unbind, which may
 * run once.
 */
package ru.bradavik.asko.ui.adapters;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

/** Binds the views of RadioButtonRecyclerViewAdapter's rows, as ButterKnife.bind(holder, itemView) looks it up. */
public final class RadioButtonRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RadioButtonRecyclerViewAdapter.ViewHolder target;

  public RadioButtonRecyclerViewAdapter$ViewHolder_ViewBinding(RadioButtonRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;
    // A missing view, or one of another class, throws with the field name in the message.
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", RadioButton.class);
  }

  @Override
  public void unbind() {
    RadioButtonRecyclerViewAdapter.ViewHolder target = this.target;
    // A null target means unbind ran before.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.radioButton = null;
  }
}
