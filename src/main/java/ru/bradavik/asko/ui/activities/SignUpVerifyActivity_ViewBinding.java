/*
 * Butter Knife view binding for SignUpVerifyActivity. The constructor stores the toolbar, the
 * verify button's text and the phone and SMS code input layouts in the activity's fields. It
 * routes clicks on the complete view to onCompleteButtonClick through a debouncing listener.
 */
package ru.bradavik.asko.ui.activities;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

public final class SignUpVerifyActivity_ViewBinding implements Unbinder {
  public SignUpVerifyActivity_ViewBinding(SignUpVerifyActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.verifyButtonText = Utils.findRequiredViewAsType(source, R.id.verifyButtonText, "field 'verifyButtonText'", TextView.class);
    target.phoneTextInputLayout = Utils.findRequiredViewAsType(source, R.id.phoneTextInputLayout, "field 'phoneTextInputLayout'", TextInputLayout.class);
    target.smsCodeTextInputLayout = Utils.findRequiredViewAsType(source, R.id.smsCodeTextInputLayout, "field 'smsCodeTextInputLayout'", TextInputLayout.class);
    View view;
    // The complete view is looked up only to attach the click listener, and no field keeps it.
    view = Utils.findRequiredView(source, R.id.complete, "method 'onCompleteButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCompleteButtonClick();
      }
    });
  }

  /**
   * Does nothing: fields and the click listener stay in place after this call.
   */
  public void unbind() {
  }
}
