/*
 * Looks up six views of the result title row into the holder: the instruction text, the switch,
 * both image layouts, the number image and the title layout. Unbind nulls the same six, once. It
 * binds the file title row's views minus retakeMessageText and switchLayout.
 */
package ru.bradavik.asko.ui.adapters;

import android.view.View;
import android.support.v7.widget.SwitchCompat;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

/** Binds the views of ProcessResultRecyclerAdapter's TitleViewHolder rows, as ButterKnife.bind(holder, itemView) looks it up. */
public final class ProcessResultRecyclerAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private ProcessResultRecyclerAdapter.TitleViewHolder target;

  public ProcessResultRecyclerAdapter$TitleViewHolder_ViewBinding(final ProcessResultRecyclerAdapter.TitleViewHolder target, View source) {
    this.target = target;
    // Each typed lookup throws when the id is missing or the view is of a different class.
    target.instructionText = Utils.findRequiredViewAsType(source, R.id.instructionText, "field 'instructionText'", TextView.class);
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.switchCompat, "field 'switchCompat'", SwitchCompat.class);
    target.imagesLayout = Utils.findRequiredViewAsType(source, R.id.imagesLayout, "field 'imagesLayout'", LinearLayout.class);
    target.imagesContainer = Utils.findRequiredViewAsType(source, R.id.imagesContainer, "field 'imagesContainer'", LinearLayout.class);
    target.numberImage = Utils.findRequiredViewAsType(source, R.id.numberImage, "field 'numberImage'", ImageView.class);
    // titleLayout is a plain View, so only its presence is checked.
    target.titleLayout = Utils.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
  }

  @Override
  public void unbind() {
    ProcessResultRecyclerAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.instructionText = null;
    target.switchCompat = null;
    target.imagesLayout = null;
    target.imagesContainer = null;
    target.numberImage = null;
    target.titleLayout = null;
  }
}
