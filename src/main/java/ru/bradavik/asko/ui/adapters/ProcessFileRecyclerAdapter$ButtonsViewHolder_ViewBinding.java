/*
 * Binds the later, continue and repeat layouts and the repeat label into the holder, and wires a
 * click on each layout to onLaterClick, onOkClick or onRepeatClick on the holder. The click views
 * are the same layouts stored in the fields, looked up a second time. Unbind clears the fields,
 * removes the three listeners and drops the views.
 */
package ru.bradavik.asko.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

/** Binds the views of ProcessFileRecyclerAdapter's ButtonsViewHolder rows, as ButterKnife.bind(holder, itemView) looks it up. */
public final class ProcessFileRecyclerAdapter$ButtonsViewHolder_ViewBinding implements Unbinder {
  private ProcessFileRecyclerAdapter.ButtonsViewHolder target;
  /**
   * These are kept only so unbind can remove the listeners, which refer to the holder.
   */
  private View view0;
  private View view1;
  private View view2;

  public ProcessFileRecyclerAdapter$ButtonsViewHolder_ViewBinding(final ProcessFileRecyclerAdapter.ButtonsViewHolder target, View source) {
    this.target = target;
    target.laterLayout = Utils.findRequiredView(source, R.id.laterLayout, "field 'laterLayout'");
    target.continueLayout = Utils.findRequiredView(source, R.id.continueLayout, "field 'continueLayout'");
    target.repeatLayout = Utils.findRequiredView(source, R.id.repeatLayout, "field 'repeatLayout'");
    target.repeatText = Utils.findRequiredViewAsType(source, R.id.repeatText, "field 'repeatText'", TextView.class);
    // This is the same id as laterLayout above; the second lookup differs only in the name used in
    // a missing-view error.
    view0 = Utils.findRequiredView(source, R.id.laterLayout, "method 'onLaterClick'");
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click's
    // re-enable has run, so a fast double tap calls the handler once.
    view0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLaterClick();
      }
    });
    view1 = Utils.findRequiredView(source, R.id.continueLayout, "method 'onOkClick'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick();
      }
    });
    view2 = Utils.findRequiredView(source, R.id.repeatLayout, "method 'onRepeatClick'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRepeatClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProcessFileRecyclerAdapter.ButtonsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.laterLayout = null;
    target.continueLayout = null;
    target.repeatLayout = null;
    target.repeatText = null;
    view0.setOnClickListener(null);
    view0 = null;
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
