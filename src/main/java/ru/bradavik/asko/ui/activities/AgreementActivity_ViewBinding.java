/*
 * Binds the agreement screen's views to the fields of an AgreementActivity and wires three of them
 * to its handlers, using Butter Knife lookups under source. The constructor resolves every id at
 * once and throws IllegalStateException if one is missing or has the wrong type. unbind() nulls
 * each field and detaches the three listeners by finding the same ids again under source. The
 * constructor must run first, and unbind() may run only once.
 */
package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import ru.calcul.osmotr.sber.R;
import ru.bradavik.asko.ui.ObservableWebView;

public final class AgreementActivity_ViewBinding implements Unbinder {
  /**
   * target is final because the anonymous listeners below capture it and call its handlers for as
   * long as the views hold them.
   */
  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;
    this.source = source;
    View view;
    target.mToolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The emptyLayout id is stored as errorLayout without a type cast, so the activity sees it as
    // a plain View.
    target.errorLayout = butterknife.internal.Utils.findRequiredView(source, R.id.emptyLayout, "field 'errorLayout'");
    target.errorTitleText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.errorTitleText, "field 'errorTitleText'", TextView.class);
    target.errorText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.repeatLayout, "field 'repeatLayout' and method 'onRepeatClick'");
    target.repeatLayout = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls onRepeatClick() once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRepeatClick();
      }
    });
    target.progressBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.contentLayout = butterknife.internal.Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.webView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ObservableWebView.class);
    // The view is found as a plain View first, so the same reference can be cast to CheckBox for
    // the field and also receive a check-change listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.checkedTextView, "field 'checkedTextView' and method 'onCheckChanged'");
    target.checkedTextView = butterknife.internal.Utils.castView(view, R.id.checkedTextView, "field 'checkedTextView'", CheckBox.class);
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs on every change of the checked state, not debounced, and isChecked is not
        // forwarded, so onCheckChanged() gets no argument.
        target.onCheckChanged();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.confirmLayout, "field 'confirmLayout' and method 'onConfirmClick'");
    target.confirmLayout = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
  }

  /**
   * Holds the activity until unbind(); null means the binding was already cleared.
   */
  private AgreementActivity target;
  /**
   * Kept only so unbind() can look up the listener views again to detach them.
   */
  private View source;

  @Override
  public void unbind() {
    AgreementActivity target = this.target;
    // A second unbind() ends here, because the first call nulls this.target before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mToolbar = null;
    target.errorLayout = null;
    target.errorTitleText = null;
    target.errorText = null;
    target.repeatLayout = null;
    target.progressBar = null;
    target.contentLayout = null;
    target.webView = null;
    target.checkedTextView = null;
    target.confirmLayout = null;
    // Listeners are detached by finding each id again under source, so these views must still be
    // inside source when unbind() runs.
    source.findViewById(R.id.repeatLayout).setOnClickListener(null);
    ((android.widget.CompoundButton) source.findViewById(R.id.checkedTextView)).setOnCheckedChangeListener(null);
    source.findViewById(R.id.confirmLayout).setOnClickListener(null);
    source = null;
  }
}
