/*
 * Butter Knife view binding for UserProfileActivity. The constructor fills the toolbar, progress
 * bar, content, group and error views from source. It then attaches debounced click listeners that
 * send retry and apply taps to the activity. A missing id or wrong view class throws at that
 * lookup, so fields after it stay unset.
 */
package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

public final class UserProfileActivity_ViewBinding implements Unbinder {
  public UserProfileActivity_ViewBinding(UserProfileActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.contentLayout = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.groupLayout = Utils.findRequiredViewAsType(source, R.id.groupLayout, "field 'groupLayout'", LinearLayout.class);
    // errorView is bound to the emptyLayout id as a plain View, so the field name does not match
    // the id.
    target.errorView = Utils.findRequiredView(source, R.id.emptyLayout, "field 'errorView'");
    target.errorTitleText = Utils.findRequiredViewAsType(source, R.id.errorTitleText, "field 'errorTitleText'", TextView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
    View view;
    // A single lookup gives both the repeatLayout field, which must be a LinearLayout, and the
    // view that gets the retry listener.
    view = Utils.findRequiredView(source, R.id.repeatLayout, "field 'repeatLayout' and method 'onRepeatClick'");
    target.repeatLayout = Utils.castView(view, R.id.repeatLayout, "field 'repeatLayout'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRepeatClick();
      }
    });
     // applyLayout is bound only for its click handler; a rapid second tap is dropped by the
     // debouncing listener.
     view = Utils.findRequiredView(source, R.id.applyLayout, "method 'onApplyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onApplyClick();
      }
    });
  }

  /**
   * Does nothing: the activity still holds every view and the listeners remain attached after this
   * call.
   */
  public void unbind() {
  }
}
