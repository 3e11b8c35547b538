/*
 * Butter Knife view binding for UserRuleActivity. The constructor only stores the toolbar, web
 * view, progress bar and error views found under source. It attaches no listeners, and a missing
 * or mistyped view throws at its lookup.
 */
package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

public final class UserRuleActivity_ViewBinding implements Unbinder {
  public UserRuleActivity_ViewBinding(UserRuleActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // errorLayout comes from the emptyLayout id as a plain View, so the field name does not match
    // the id.
    target.errorLayout = Utils.findRequiredView(source, R.id.emptyLayout, "field 'errorLayout'");
    target.errorTitleText = Utils.findRequiredViewAsType(source, R.id.errorTitleText, "field 'errorTitleText'", TextView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
  }

  public void unbind() {
  }
}
