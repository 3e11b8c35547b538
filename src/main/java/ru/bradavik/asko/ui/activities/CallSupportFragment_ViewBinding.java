package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import ru.calcul.osmotr.sber.R;

/**
 * Only the list is bound. No listener is attached, so target need not be final.
 */
public final class CallSupportFragment_ViewBinding implements Unbinder {
  public CallSupportFragment_ViewBinding(CallSupportFragment target, View source) {
    target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }
}
