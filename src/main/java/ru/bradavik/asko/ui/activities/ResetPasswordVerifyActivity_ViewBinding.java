/*
 * Binds ResetPasswordVerifyActivity to its layout. The toolbar and the SMS code and password input
 * layouts are filled in from the root view, and clicks on savePassword call onResetPasswordClick
 * through a debounced listener. unbind nulls the three fields, detaches that listener by id from
 * the stored root, and throws if it has already run.
 */
package ru.bradavik.asko.ui.activities;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

public final class ResetPasswordVerifyActivity_ViewBinding implements Unbinder {

    public ResetPasswordVerifyActivity_ViewBinding(final ResetPasswordVerifyActivity target, View source) {
        this.target = target;
        this.source = source;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.smsCodeTextInputLayout = Utils.findRequiredViewAsType(source, R.id.smsCodeTextInputLayout, "field 'smsCodeTextInputLayout'", TextInputLayout.class);
        target.passwordTextInputLayout = Utils.findRequiredViewAsType(source, R.id.passwordTextInputLayout, "field 'passwordTextInputLayout'", TextInputLayout.class);
        View view;
        // savePassword is bound only as a click target. Its debounced listener drops a repeat tap
        // until the shared guard re-enables, so a double tap calls onResetPasswordClick once.
        view = Utils.findRequiredView(source, R.id.savePassword, "method 'onResetPasswordClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onResetPasswordClick();
            }

        });
    }

  private ResetPasswordVerifyActivity target;
  private View source;

  @Override
  public void unbind() {
    ResetPasswordVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mToolbar = null;
    target.smsCodeTextInputLayout = null;
    target.passwordTextInputLayout = null;
    source.findViewById(R.id.savePassword).setOnClickListener(null);
    source = null;
  }
}
