/*
 * Binds the login screen's views to fields of a LoginFragment and routes their events to its
 * handler methods, using ButterKnife's lookup helpers. The constructor runs once against the
 * inflated layout, before the fragment reads its fields. It keeps each view that carries a
 * listener in its own field, so that unbind can later null the fragment's fields and detach every
 * listener. The language button and its image and text may be absent from the layout; every other
 * view is required.
 */
package ru.bradavik.asko.ui.fragments;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;
import ru.bradavik.asko.ui.IconTextInputView;

public final class LoginFragment_ViewBinding implements Unbinder {
    private LoginFragment target;
    private View ruleSwitchView;
    private View loginInButtonView;
    private View changeLanguageButtonView;
    private View signUpButtonView;
    private View resetPasswordButtonView;

    /**
     * Each required lookup throws if the id is missing or the view has the wrong class, and the
     * quoted description appears in the message. Assignments run in order, so a failure leaves
     * earlier fields set and later ones untouched.
     */
    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;
        target.phoneInput = Utils.findRequiredViewAsType(source, R.id.phoneInput, "field 'phoneInput'", IconTextInputView.class);
        target.passwordInput = Utils.findRequiredViewAsType(source, R.id.passwordInput, "field 'passwordInput'", IconTextInputView.class);
        target.privacyText = Utils.findRequiredViewAsType(source, R.id.privacyText, "field 'privacyText'", TextView.class);
        // One view serves as both the ruleSwitch field and the source of check events, and the
        // listener passes the new checked state on to onRuleAndTermsSwitchChanged.
        View view = Utils.findRequiredView(source, R.id.ruleAndTermsSwitch, "field 'ruleSwitch' and method 'onRuleAndTermsSwitchChanged'");
        ruleSwitchView = view;
        target.ruleSwitch = Utils.castView(view, R.id.ruleAndTermsSwitch, "field 'ruleSwitch'", SwitchCompat.class);
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               target.onRuleAndTermsSwitchChanged(isChecked);
            }
        });
        target.loginInButton = Utils.findRequiredView(source, R.id.loginInButton, "field 'loginInButton' and method 'onLoginButtonClick'");
        loginInButtonView = target.loginInButton;
        // DebouncingOnClickListener drops a tap that arrives right after another, so a quick
        // double tap on login calls onLoginButtonClick once.
        target.loginInButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               target.onLoginButtonClick();
            }
        });
        // Plain findViewById returns null when this layout has no language button, so the field
        // may end up null, and the click listener is attached only when the view exists.
        View changeLanguageButton = source.findViewById(R.id.changeLanguageButton);
        changeLanguageButtonView = changeLanguageButton;
        target.changeLanguageButton = Utils.castView(changeLanguageButton, R.id.changeLanguageButton, "field 'changeLanguageButton'", LinearLayout.class);
        if (changeLanguageButton != null) {
            changeLanguageButton.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                   target.onChangeLanguageButtonClick();
                }
            });
        }
        // Optional lookups leave these fields null instead of throwing when the ids are absent.
        target.langButtonImage = Utils.findOptionalViewAsType(source, R.id.langButtonImage, "field 'langButtonImage'", ImageView.class);
        target.langButtonText = Utils.findOptionalViewAsType(source, R.id.langButtonText, "field 'langButtonText'", TextView.class);
        // The sign-up and reset-password views are not stored on the fragment; only this binding
        // holds them, so unbind can reach them.
        signUpButtonView = Utils.findRequiredView(source, R.id.signUpButton, "method 'onSignUpButtonClick'");
        signUpButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               target.onSignUpButtonClick();
            }
        });
        resetPasswordButtonView = Utils.findRequiredView(source, R.id.resetPasswordButton, "method 'onResetPasswordButtonClick'");
        resetPasswordButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               target.onResetPasswordButtonClick();
            }
        });
    }

    /**
     * Clears the bound fields and detaches the listeners set in the constructor.
     */
    @Override
    public void unbind() {
        LoginFragment target = this.target;
        // The first unbind sets target to null, so any later call returns here without touching
        // the views again.
        if (target == null) {
            return;
        }
        this.target = null;

        target.phoneInput = null;
        target.passwordInput = null;
        target.privacyText = null;
        target.ruleSwitch = null;
        target.loginInButton = null;
        target.changeLanguageButton = null;
        target.langButtonImage = null;
        target.langButtonText = null;

        ((CompoundButton) ruleSwitchView).setOnCheckedChangeListener(null);
        ruleSwitchView = null;
        loginInButtonView.setOnClickListener(null);
        loginInButtonView = null;
        // This matches the constructor's null check: when the optional language button was not in
        // the layout, it has no listener to remove.
        if (changeLanguageButtonView != null) {
            changeLanguageButtonView.setOnClickListener(null);
            changeLanguageButtonView = null;
        }
        signUpButtonView.setOnClickListener(null);
        signUpButtonView = null;
        resetPasswordButtonView.setOnClickListener(null);
        resetPasswordButtonView = null;
    }
}
