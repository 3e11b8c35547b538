/*
 * Connects a draft row holder to its inflated row view and later disconnects it. The constructor
 * requires a view with the draftButton id as a Button and assigns it. unbind clears both the
 * holder reference and that field.
 */
package ru.bradavik.asko.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

public final class SelectProcessTypeRecyclerAdepter$DraftViewHolder_ViewBinding implements Unbinder {
  private SelectProcessTypeRecyclerAdepter.DraftViewHolder target;

  @UiThread
  public SelectProcessTypeRecyclerAdepter$DraftViewHolder_ViewBinding(
      SelectProcessTypeRecyclerAdepter.DraftViewHolder target, View source) {
    this.target = target;

    target.draftButton = Utils.findRequiredViewAsType(source, R.id.draftButton, "field 'draftButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectProcessTypeRecyclerAdepter.DraftViewHolder target = this.target;
    // Clearing target first turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.draftButton = null;
  }
}
