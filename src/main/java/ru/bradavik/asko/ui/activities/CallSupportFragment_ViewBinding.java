/*
 * Binds the recyclerView field of a CallSupportFragment to the RecyclerView with that id under
 * source, throwing IllegalStateException if it is missing or has another type. unbind() nulls the
 * field and the stored references, and a second call throws.
 */
package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import ru.calcul.osmotr.sber.R;

public final class CallSupportFragment_ViewBinding implements Unbinder {
  public CallSupportFragment_ViewBinding(CallSupportFragment target, View source) {
    this.target = target;
    this.source = source;
    target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  private CallSupportFragment target;
  private View source;

  @Override
  public void unbind() {
    CallSupportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recyclerView = null;
    source = null;
  }
}
