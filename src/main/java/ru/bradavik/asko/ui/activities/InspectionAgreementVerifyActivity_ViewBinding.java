/*
 * Binds an InspectionAgreementVerifyActivity's toolbar, progress bar, content layout and the two
 * TextInputLayouts for the phone number and SMS code, and sends debounced clicks on completeLayout
 * to onCompleteClick(). Every lookup runs in the constructor and throws IllegalStateException if
 * an id is absent or has another type. unbind() nulls the five fields, removes the completion
 * listener by id, and throws if the binding is already cleared.
 */
package ru.bradavik.asko.ui.activities;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import ru.calcul.osmotr.sber.R;

public final class InspectionAgreementVerifyActivity_ViewBinding implements Unbinder {
  public InspectionAgreementVerifyActivity_ViewBinding(final InspectionAgreementVerifyActivity target,
      View source) {
    this.target = target;
    this.source = source;
    View view;
    target.mToolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.progressBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.contentLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    // These fields hold the TextInputLayout wrappers, not the text fields inside them.
    target.phoneTextInputLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.phoneTextInputLayout, "field 'phoneTextInputLayout'", TextInputLayout.class);
    target.smsCodeTextInputLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.smsCodeTextInputLayout, "field 'smsCodeTextInputLayout'", TextInputLayout.class);
    // completeLayout is looked up only to carry its listener, so unbind() has to find it again by
    // id.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.completeLayout, "method 'onCompleteClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCompleteClick();
      }
    });
  }

  private InspectionAgreementVerifyActivity target;
  private View source;

  @Override
  public void unbind() {
    InspectionAgreementVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target first makes any later unbind() fail at the check above.
    this.target = null;
    target.mToolbar = null;
    target.progressBar = null;
    target.contentLayout = null;
    target.phoneTextInputLayout = null;
    target.smsCodeTextInputLayout = null;
    source.findViewById(R.id.completeLayout).setOnClickListener(null);
    source = null;
  }
}
