/*
 * Butter Knife view binding for ShareInspectionActivity. Its constructor looks up each view by id
 * under source, stores the typed views in the activity's fields and attaches listeners that call
 * the activity's handler methods. The activity's layout must already be inside source when the
 * binding is built, and the fields and handlers it touches cannot be private.
 */
package ru.bradavik.asko.ui.activities;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

public final class ShareInspectionActivity_ViewBinding implements Unbinder {
  /**
   * Each required lookup throws an IllegalStateException naming the quoted field or method when
   * the id is missing, and a typed lookup also throws on a view of another class. Binding stops at
   * the first bad view, leaving later fields unset.
   */
  public ShareInspectionActivity_ViewBinding(ShareInspectionActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.contentLayout = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The emptyLayout id feeds errorLayout as a plain View, so the field name does not match the
    // id.
    target.errorLayout = Utils.findRequiredView(source, R.id.emptyLayout, "field 'errorLayout'");
    target.errorTitleText = Utils.findRequiredViewAsType(source, R.id.errorTitleText, "field 'errorTitleText'", TextView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
    target.phoneTextInputLayout = Utils.findRequiredViewAsType(source, R.id.phoneTextInputLayout, "field 'phoneTextInputLayout'", TextInputLayout.class);
    View view;
    // phoneEdit is found once and used for both the EditText field and the focus listener, which
    // is why its description names both.
    view = Utils.findRequiredView(source, R.id.phoneEdit, "field 'phoneEdit' and method 'phoneFocusChanged'");
    target.phoneEdit = Utils.castView(view, R.id.phoneEdit, "field 'phoneEdit'", EditText.class);
    // Every focus gain and loss reaches phoneFocusChanged with the new state. Focus changes are
    // not debounced.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.phoneFocusChanged(hasFocus);
      }
    });
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.firstNameEditText, "field 'firstNameEditText'", EditText.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.lastNameEditText, "field 'lastNameEditText'", EditText.class);
    target.middleNameEditText = Utils.findRequiredViewAsType(source, R.id.middleNameEditText, "field 'middleNameEditText'", EditText.class);
    target.lastNameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.lastNameTextInputLayout, "field 'lastNameTextInputLayout'", TextInputLayout.class);
    target.firstNameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.firstNameTextInputLayout, "field 'firstNameTextInputLayout'", TextInputLayout.class);
    target.middleNameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.middleNameTextInputLayout, "field 'middleNameTextInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.contactsButton, "method 'onContactsClick'");
    // The debouncing listener drops further clicks until the current one is released on the main
    // thread, so a quick double tap runs onContactsClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContactsClick();
      }
    });
     // shareView and repeatLayout are bound only for their click handlers, and the activity keeps
     // no field for them.
     view = Utils.findRequiredView(source, R.id.shareView, "method 'onShareClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick();
      }
    });
     view = Utils.findRequiredView(source, R.id.repeatLayout, "method 'onRepeatClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRepeatClick();
      }
    });
  }

  /**
   * Does nothing: the activity keeps every view reference and all listeners stay attached after
   * this call.
   */
  public void unbind() {
  }
}
