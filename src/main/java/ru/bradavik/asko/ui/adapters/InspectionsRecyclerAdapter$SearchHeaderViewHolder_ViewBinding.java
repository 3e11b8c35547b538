/*
 * Finds the search header's result text by id and stores it in the holder; unbind clears it again,
 * and only once.
 */
package ru.bradavik.asko.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

/** Binds the views of InspectionsRecyclerAdapter's rows, as ButterKnife.bind(holder, itemView) looks it up. */
public final class InspectionsRecyclerAdapter$SearchHeaderViewHolder_ViewBinding implements Unbinder {
  private InspectionsRecyclerAdapter.SearchHeaderViewHolder target;

  public InspectionsRecyclerAdapter$SearchHeaderViewHolder_ViewBinding(InspectionsRecyclerAdapter.SearchHeaderViewHolder target, View source) {
    this.target = target;
    // Throws if the layout has no searchResultText or if it is not a TextView.
    target.searchResultText = Utils.findRequiredViewAsType(source, R.id.searchResultText, "field 'searchResultText'", TextView.class);
  }

  @Override
  public void unbind() {
    InspectionsRecyclerAdapter.SearchHeaderViewHolder target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.searchResultText = null;
  }
}
