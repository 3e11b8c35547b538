/*
 * Finds the row's variant text by id and stores it in the holder; unbind nulls it so the holder no
 * longer references the view.
 */
package ru.bradavik.asko.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

/** Binds the views of SearchVariantsRecyclerAdapter's rows, as ButterKnife.bind(holder, itemView) looks it up. */
public final class SearchVariantsRecyclerAdapter$SearchVariantViewHolder_ViewBinding implements Unbinder {
  private SearchVariantsRecyclerAdapter.SearchVariantViewHolder target;

  public SearchVariantsRecyclerAdapter$SearchVariantViewHolder_ViewBinding(SearchVariantsRecyclerAdapter.SearchVariantViewHolder target, View source) {
    this.target = target;
    // Throws if the row has no searchVariantText or if it is not a TextView.
    target.searchVariantText = Utils.findRequiredViewAsType(source, R.id.searchVariantText, "field 'searchVariantText'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchVariantsRecyclerAdapter.SearchVariantViewHolder target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.searchVariantText = null;
  }
}
