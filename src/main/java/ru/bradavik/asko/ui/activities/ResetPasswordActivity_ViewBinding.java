/*
 * Binds ResetPasswordActivity to its layout. The toolbar, the phone field with its
 * TextInputLayout, the error block and the repeat control are looked up under the root view and
 * written into the activity. Focus changes on the phone field go to onFocusChanged, and clicks on
 * the repeat and SMS request controls go to their handlers. unbind reverses all of this, nulling
 * seven fields and detaching three listeners, and throws on a second call.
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

public final class ResetPasswordActivity_ViewBinding implements Unbinder {

    public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
        this.target = target;
        this.source = source;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        View view;
        // phoneEdit is found once and serves as both the field and the focus source. Its
        // OnFocusChangeListener is not debounced, so every gain and loss of focus reaches
        // onFocusChanged with the new state.
        view = Utils.findRequiredView(source, R.id.phoneEdit, "field 'phoneEdit' and method 'onFocusChanged'");
        target.phoneEdit = Utils.castView(view, R.id.phoneEdit, "field 'phoneEdit'", EditText.class);
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View source, boolean hasFocus) {
                target.onFocusChanged(hasFocus);
            }

        });
        target.phoneTextInputLayout = Utils.findRequiredViewAsType(source, R.id.phoneTextInputLayout, "field 'phoneTextInputLayout'", TextInputLayout.class);
        // The view under emptyLayout is cast to ViewGroup, so binding throws if the layout puts
        // any other kind of view there.
        target.errorView = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'errorView'", ViewGroup.class);
        target.errorTitle = Utils.findRequiredViewAsType(source, R.id.errorTitleText, "field 'errorTitle'", TextView.class);
        target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
        // repeatButton is the ViewGroup under repeatLayout, used both as a field and as a click
        // source.
        view = Utils.findRequiredView(source, R.id.repeatLayout, "field 'repeatButton' and method 'onRepeatButtonClick'");
        target.repeatButton = Utils.castView(view, R.id.repeatLayout, "field 'repeatButton'", ViewGroup.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onRepeatButtonClick();
            }

        });
        // requestSms has only a click handler and no field, so unbind has to look it up by id to
        // clear it.
        view = Utils.findRequiredView(source, R.id.requestSms, "method 'onRequestSmsButtonClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onRequestSmsButtonClick();
            }

        });
    }

  private ResetPasswordActivity target;
  private View source;

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mToolbar = null;
    target.phoneEdit = null;
    target.phoneTextInputLayout = null;
    target.errorView = null;
    target.errorTitle = null;
    target.errorText = null;
    target.repeatButton = null;
    // The focus listener is cleared with the matching setter; removing only the click listeners
    // would leave the activity reachable from phoneEdit.
    source.findViewById(R.id.phoneEdit).setOnFocusChangeListener(null);
    source.findViewById(R.id.repeatLayout).setOnClickListener(null);
    source.findViewById(R.id.requestSms).setOnClickListener(null);
    source = null;
  }
}
