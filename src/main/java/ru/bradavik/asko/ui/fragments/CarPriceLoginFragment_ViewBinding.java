/*
 * Connects a CarPriceLoginFragment to its layout. The constructor fills six view fields and
 * attaches three listeners: focus changes on the phone field, clicks on the rule switch and clicks
 * on the login layout. Unbind nulls the same six fields and removes the three listeners by looking
 * the ids up again in the stored source view. It must be called once, while that source still
 * contains those ids.
 */
package ru.bradavik.asko.ui.fragments;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

public final class CarPriceLoginFragment_ViewBinding implements Unbinder {
  public CarPriceLoginFragment_ViewBinding(final CarPriceLoginFragment target, View source) {
    this.target = target;
    this.source = source;
    View view;
    // The view is looked up once, then cast for the field, and the same instance gets the
    // listener. The description names both the field and the method, so a missing id is reported
    // against both.
    view = Utils.findRequiredView(source, R.id.phoneEdit, "field 'phoneEdit' and method 'phoneFocusChanged'");
    target.phoneEdit = Utils.castView(view, R.id.phoneEdit, "field 'phoneEdit'", EditText.class);
    // Focus changes are not debounced. Every gain and every loss of focus is passed on with its
    // hasFocus flag, so the handler sees true and then false as focus moves in and out.
    view.setOnFocusChangeListener(
        new View.OnFocusChangeListener() {
          @Override
          public void onFocusChange(View v, boolean hasFocus) {
            target.phoneFocusChanged(hasFocus);
          }
        }
        );
    target.phoneTextInput = Utils.findRequiredViewAsType(source, R.id.phoneTextInputLayout, "field 'phoneTextInput'", TextInputLayout.class);
    target.policyHintText = Utils.findRequiredViewAsType(source, R.id.policyHintText, "field 'policyHintText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ruleSwitch, "field 'ruleSwitch' and method 'onRuleSwitchClick'");
    target.ruleSwitch = Utils.castView(view, R.id.ruleSwitch, "field 'ruleSwitch'", Switch.class);
    // This DebouncingOnClickListener drops a click that arrives before the previous debounced
    // click has been re-enabled, so a quick double tap reaches onRuleSwitchClick once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onRuleSwitchClick();
          }
        }
        );
    view = Utils.findRequiredView(source, R.id.loginLayout, "field 'loginLayout' and method 'onLoginButtonClick'");
    // loginLayout is kept as a plain View with no cast, so any view type with this id is accepted.
    target.loginLayout = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onLoginButtonClick();
          }
        }
        );
    // The type is written out with its full package name because it has no import above.
    target.checkedTextView = Utils.findRequiredViewAsType(source, R.id.checkedTextView, "field 'checkedTextView'", android.support.v7.widget.AppCompatCheckedTextView.class);
  }

  private CarPriceLoginFragment target;
  private View source;

  @Override
  public void unbind() {
    CarPriceLoginFragment target = this.target;
    // Unbind nulls target first, so calling it again throws IllegalStateException instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.phoneEdit = null;
    target.phoneTextInput = null;
    target.policyHintText = null;
    target.ruleSwitch = null;
    target.loginLayout = null;
    target.checkedTextView = null;
    // findViewById runs on the stored source, so these ids must still be in it when unbind runs.
    source.findViewById(R.id.phoneEdit).setOnFocusChangeListener(null);
    source.findViewById(R.id.ruleSwitch).setOnClickListener(null);
    source.findViewById(R.id.loginLayout).setOnClickListener(null);
    source = null;
  }
}
