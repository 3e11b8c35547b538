/*
 * Connects a hint row holder to its inflated row view and later disconnects it. The constructor
 * looks up the required text view by id and stores it in the holder.
 */
package ru.bradavik.asko.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

public final class HintRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HintRecyclerAdapter.ViewHolder target;

  @UiThread
  public HintRecyclerAdapter$ViewHolder_ViewBinding(HintRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HintRecyclerAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
