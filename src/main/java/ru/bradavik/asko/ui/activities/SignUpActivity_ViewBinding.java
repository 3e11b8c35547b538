/*
 * Butter Knife view binding for SignUpActivity. The constructor resolves the toolbar, the phone,
 * password and name input layouts, the agreement checkbox and the error views from source. It also
 * wires focus and click listeners to the activity's handler methods. Lookups run in declaration
 * order, and a missing or mistyped view throws and stops the binding at that point.
 */
package ru.bradavik.asko.ui.activities;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

public final class SignUpActivity_ViewBinding implements Unbinder {
  /**
   * The activity's layout must already be inflated into source, because every lookup here is
   * required and none is optional.
   */
  public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.phoneTextInputLayout = Utils.findRequiredViewAsType(source, R.id.phoneTextInputLayout, "field 'phoneTextInputLayout'", TextInputLayout.class);
    View view;
    // One lookup serves both the phoneEdit field and the focus listener, so the error text for a
    // missing view names both.
    view = Utils.findRequiredView(source, R.id.phoneEdit, "field 'phoneEdit' and method 'phoneFocusChange'");
    target.phoneEdit = Utils.castView(view, R.id.phoneEdit, "field 'phoneEdit'", EditText.class);
    // Forwards each focus gain and loss to phoneFocusChange without debouncing.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.phoneFocusChange(hasFocus);
      }
    });
    target.passwordTextInputLayout = Utils.findRequiredViewAsType(source, R.id.passwordTextInputLayout, "field 'passwordTextInputLayout'", TextInputLayout.class);
    target.lastNameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.lastNameTextInputLayout, "field 'lastNameTextInputLayout'", TextInputLayout.class);
    target.firstNameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.firstNameTextInputLayout, "field 'firstNameTextInputLayout'", TextInputLayout.class);
    target.middleNameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.middleNameTextInputLayout, "field 'middleNameTextInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.checkedTextView, "field 'checkedTextView' and method 'onCheckedTextViewClick'");
    // The view must be an android.support.v7.widget.AppCompatCheckBox, or castView throws.
    target.checkedTextView = Utils.castView(view, R.id.checkedTextView, "field 'checkedTextView'", android.support.v7.widget.AppCompatCheckBox.class);
    // Clicks on the checkbox reach onCheckedTextViewClick through the debouncing listener, so a
    // rapid second tap is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckedTextViewClick();
      }
    });
    // errorView is bound to the emptyLayout id and must be a ViewGroup, so a plain View there
    // makes the typed lookup throw.
    target.errorView = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'errorView'", ViewGroup.class);
    target.errorTitle = Utils.findRequiredViewAsType(source, R.id.errorTitleText, "field 'errorTitle'", TextView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
    // The repeatLayout id feeds the repeatButton field, typed as ViewGroup, and also carries the
    // retry click handler.
    view = Utils.findRequiredView(source, R.id.repeatLayout, "field 'repeatButton' and method 'onRepeatButtonClick'");
    target.repeatButton = Utils.castView(view, R.id.repeatLayout, "field 'repeatButton'", ViewGroup.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRepeatButtonClick();
      }
    });
     // The signUp view is bound only for its click handler, and the activity keeps no field for
     // it.
     view = Utils.findRequiredView(source, R.id.signUp, "method 'onSignUpButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignUpButtonClick();
      }
    });
  }

  /**
   * Does nothing: view references and listeners set in the constructor remain after this call.
   */
  public void unbind() {
  }
}
