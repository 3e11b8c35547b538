/*
 * Binds a GroupEditActivity's toolbar, error views, content and group layouts and progress bar,
 * and connects two debounced click targets: repeatLayout to onReloadClick() and applyLayout to
 * onApplyLayoutClick(). repeatLayout is also stored in a field, while applyLayout is reachable
 * only through source. Any missing or mistyped id throws IllegalStateException during
 * construction. unbind() nulls the eight fields, removes both listeners by id, and throws if it is
 * called again.
 */
package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import ru.calcul.osmotr.sber.R;

public final class GroupEditActivity_ViewBinding implements Unbinder {
  public GroupEditActivity_ViewBinding(final GroupEditActivity target, View source) {
    this.target = target;
    this.source = source;
    View view;
    target.mToolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.errorLayout = butterknife.internal.Utils.findRequiredView(source, R.id.emptyLayout, "field 'errorLayout'");
    target.errorTitleText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.errorTitleText, "field 'errorTitleText'", TextView.class);
    target.errorText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
    // The repeat view calls onReloadClick(), and the same reference is kept in the repeatLayout
    // field.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.repeatLayout, "field 'repeatLayout' and method 'onReloadClick'");
    target.repeatLayout = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReloadClick();
      }
    });
    target.contentLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    target.progressBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // groupLayout must be a LinearLayout to pass the cast.
    target.groupLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.groupLayout, "field 'groupLayout'", LinearLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.applyLayout, "method 'onApplyLayoutClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onApplyLayoutClick();
      }
    });
  }

  private GroupEditActivity target;
  private View source;

  @Override
  public void unbind() {
    GroupEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mToolbar = null;
    target.errorLayout = null;
    target.errorTitleText = null;
    target.errorText = null;
    target.repeatLayout = null;
    target.contentLayout = null;
    target.progressBar = null;
    target.groupLayout = null;
    // Both ids must still resolve under source here, because findViewById is the only way back to
    // applyLayout, which has no field.
    source.findViewById(R.id.repeatLayout).setOnClickListener(null);
    source.findViewById(R.id.applyLayout).setOnClickListener(null);
    source = null;
  }
}
