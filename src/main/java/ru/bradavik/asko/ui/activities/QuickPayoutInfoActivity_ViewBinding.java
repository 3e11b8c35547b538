/*
 * Binds QuickPayoutInfoActivity's toolbar, scroll and progress views, error panel, the fioText,
 * agreementText and mainText labels, and an agreement switch. It then wires three debounced click
 * targets: iAgreeButton to onAgreeClick, iDisagreeButton to onDisagreeClick and repeatLayout to
 * onRepeatClick. Every id is required, and a failing lookup stops the constructor with an
 * IllegalStateException.
 */
package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

public final class QuickPayoutInfoActivity_ViewBinding implements Unbinder {
    public QuickPayoutInfoActivity_ViewBinding(final QuickPayoutInfoActivity target, View source) {
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.scrollView = Utils.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // errorView comes from R.id.emptyLayout, so the field name and the id differ.
        target.errorView = Utils.findRequiredView(source, R.id.emptyLayout, "field 'errorView'");
        target.errorTitleText = Utils.findRequiredViewAsType(source, R.id.errorTitleText, "field 'errorTitleText'", TextView.class);
        target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
        target.fioText = Utils.findRequiredViewAsType(source, R.id.fioText, "field 'fioText'", TextView.class);
        target.agreementText = Utils.findRequiredViewAsType(source, R.id.agreementText, "field 'agreementText'", TextView.class);
        target.mainText = Utils.findRequiredViewAsType(source, R.id.mainText, "field 'mainText'", TextView.class);
        // agreedSwitch gets no listener here, so any link between the switch and the agree button
        // is left to the activity.
        target.agreedSwitch = Utils.findRequiredViewAsType(source, R.id.agreedSwitch, "field 'agreedSwitch'", SwitchCompat.class);
        // Of the three click targets, only the agree button is kept as a field.
        target.iAgreeButton = Utils.findRequiredView(source, R.id.iAgreeButton, "field 'iAgreeButton' and method 'onAgreeClick'");
        target.iAgreeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onAgreeClick();
            }
        });
        // iDisagreeButton and repeatLayout are required but not stored. All three listeners share
        // the debouncing flag, so agree and disagree tapped within one main-thread pass run only
        // the first handler.
        View view = Utils.findRequiredView(source, R.id.iDisagreeButton, "method 'onDisagreeClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onDisagreeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.repeatLayout, "method 'onRepeatClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onRepeatClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
