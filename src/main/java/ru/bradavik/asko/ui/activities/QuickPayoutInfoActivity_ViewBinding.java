package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a;
import butterknife.a.c_2;

import ru.calcul.osmotr.sber.R;

public final class QuickPayoutInfoActivity_ViewBinding implements Unbinder {
    public QuickPayoutInfoActivity_ViewBinding(final QuickPayoutInfoActivity target, View source) {
        target.mToolbar = c_2.e(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // scrollView and errorView receive plain Views. errorView comes from the emptyLayout id.
        target.scrollView = c_2.d(source, R.id.scrollView, "field 'scrollView'");
        target.progressBar = c_2.e(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.errorView = c_2.d(source, R.id.emptyLayout, "field 'errorView'");
        target.errorTitleText = c_2.e(source, R.id.errorTitleText, "field 'errorTitleText'", TextView.class);
        target.errorText = c_2.e(source, R.id.errorText, "field 'errorText'", TextView.class);
        target.fioText = c_2.e(source, R.id.fioText, "field 'fioText'", TextView.class);
        target.agreementText = c_2.e(source, R.id.agreementText, "field 'agreementText'", TextView.class);
        target.mainText = c_2.e(source, R.id.mainText, "field 'mainText'", TextView.class);
        // No listener is bound to agreedSwitch in this class.
        target.agreedSwitch = c_2.e(source, R.id.agreedSwitch, "field 'agreedSwitch'", SwitchCompat.class);
        // iAgreeButton is kept as a field and wired through it. iDisagreeButton below gets only a
        // handler.
        target.iAgreeButton = c_2.d(source, R.id.iAgreeButton, "field 'iAgreeButton' and method 'onAgreeClick'");
        target.iAgreeButton.setOnClickListener(new a() {
            @Override
            public void a(View arg0) {
                target.onAgreeClick();
            }
        });
        View view = c_2.d(source, R.id.iDisagreeButton, "method 'onDisagreeClick'");
        view.setOnClickListener(new a() {
            @Override
            public void a(View arg0) {
                target.onDisagreeClick();
            }
        });
        view = c_2.d(source, R.id.repeatLayout, "method 'onRepeatClick'");
        view.setOnClickListener(new a() {
            @Override
            public void a(View arg0) {
                target.onRepeatClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
