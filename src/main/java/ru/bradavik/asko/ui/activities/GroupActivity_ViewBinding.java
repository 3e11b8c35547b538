/*
 * Binds a GroupActivity's toolbar, content and dynamic layouts, progress bar and error views, and
 * sends debounced clicks on applyLayout to onApplyClick(). The constructor resolves every id at
 * once and throws IllegalStateException if one is missing or has the wrong type. unbind() nulls
 * the seven fields, detaches the apply listener by finding its id again, and can run only once.
 */
package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import ru.calcul.osmotr.sber.R;

public final class GroupActivity_ViewBinding implements Unbinder {
  public GroupActivity_ViewBinding(final GroupActivity target, View source) {
    this.target = target;
    this.source = source;
    View view;
    target.mToolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // contentLayout and dynamicLayout must both be LinearLayouts, and the casts check this when
    // the binding is built.
    target.contentLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    target.progressBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.dynamicLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dynamicLayout, "field 'dynamicLayout'", LinearLayout.class);
    // errorLayout comes from the emptyLayout id and is kept as an untyped View.
    target.errorLayout = butterknife.internal.Utils.findRequiredView(source, R.id.emptyLayout, "field 'errorLayout'");
    target.errorTitleText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.errorTitleText, "field 'errorTitleText'", TextView.class);
    target.errorText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
    // applyLayout is found only to hold the listener, so unbind() must look it up again under
    // source.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.applyLayout, "method 'onApplyClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onApplyClick();
      }
    });
  }

  private GroupActivity target;
  private View source;

  @Override
  public void unbind() {
    GroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mToolbar = null;
    target.contentLayout = null;
    target.progressBar = null;
    target.dynamicLayout = null;
    target.errorLayout = null;
    target.errorTitleText = null;
    target.errorText = null;
    source.findViewById(R.id.applyLayout).setOnClickListener(null);
    source = null;
  }
}
