/*
 * Extends the base row binding with the icon row's image. The base constructor fills the shared
 * row views first, then this one adds iconImage; unbind clears iconImage and hands the rest to the
 * base class.
 */
package ru.bradavik.asko.ui.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

/** Binds the views of InspectionsRecyclerAdapter's rows, as ButterKnife.bind(holder, itemView) looks it up. */
public final class InspectionsRecyclerAdapter$InspectionIconViewHolder_ViewBinding extends InspectionsRecyclerAdapter$InspectionViewHolder_ViewBinding {
  private InspectionsRecyclerAdapter.InspectionIconViewHolder target;

  public InspectionsRecyclerAdapter$InspectionIconViewHolder_ViewBinding(InspectionsRecyclerAdapter.InspectionIconViewHolder target, View source) {
    super(target, source);
    this.target = target;
    target.iconImage = Utils.findRequiredViewAsType(source, R.id.iconImage, "field 'iconImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    InspectionsRecyclerAdapter.InspectionIconViewHolder target = this.target;
    // A second unbind fails here, before the base class is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.iconImage = null;
    super.unbind();
  }
}
