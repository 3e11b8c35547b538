/*
 * Looks up the title row's eight views into the holder: the title and switch layouts, the number
 * image, the instruction and retake texts, the switch, and the two image layouts. Unbind nulls
 * them all and may run only once.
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

/** Binds the views of ProcessFileRecyclerAdapter's TitleViewHolder rows, as ButterKnife.bind(holder, itemView) looks it up. */
public final class ProcessFileRecyclerAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private ProcessFileRecyclerAdapter.TitleViewHolder target;

  public ProcessFileRecyclerAdapter$TitleViewHolder_ViewBinding(final ProcessFileRecyclerAdapter.TitleViewHolder target, View source) {
    this.target = target;
    // titleLayout and switchLayout are plain Views, checked only for presence; the typed lookups
    // also fail when the view is of another class.
    target.titleLayout = Utils.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
    target.numberImage = Utils.findRequiredViewAsType(source, R.id.numberImage, "field 'numberImage'", ImageView.class);
    target.instructionText = Utils.findRequiredViewAsType(source, R.id.instructionText, "field 'instructionText'", TextView.class);
    target.retakeMessageText = Utils.findRequiredViewAsType(source, R.id.retakeMessageText, "field 'retakeMessageText'", TextView.class);
    target.switchLayout = Utils.findRequiredView(source, R.id.switchLayout, "field 'switchLayout'");
    // The view must be the support library's SwitchCompat, so a framework Switch would fail the
    // type check.
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.switchCompat, "field 'switchCompat'", SwitchCompat.class);
    target.imagesContainer = Utils.findRequiredViewAsType(source, R.id.imagesContainer, "field 'imagesContainer'", LinearLayout.class);
    target.imagesLayout = Utils.findRequiredViewAsType(source, R.id.imagesLayout, "field 'imagesLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProcessFileRecyclerAdapter.TitleViewHolder target = this.target;
    // A second unbind throws here and leaves the fields as they are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.titleLayout = null;
    target.numberImage = null;
    target.instructionText = null;
    target.retakeMessageText = null;
    target.switchLayout = null;
    target.switchCompat = null;
    target.imagesContainer = null;
    target.imagesLayout = null;
  }
}
