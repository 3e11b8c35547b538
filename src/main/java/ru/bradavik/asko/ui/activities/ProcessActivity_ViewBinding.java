package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a;
import butterknife.a.c_2;

import ru.calcul.osmotr.sber.R;

public final class ProcessActivity_ViewBinding implements Unbinder {
    public ProcessActivity_ViewBinding(final ProcessActivity target, View source) {
        target.mToolbar = c_2.e(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // contentLayout, errorLayout, processInformationView and completeProcessLayout are bound
        // without a class argument, so they receive plain Views. The other fields name their
        // class.
        target.contentLayout = c_2.d(source, R.id.contentLayout, "field 'contentLayout'");
        target.progressBar = c_2.e(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // errorLayout comes from the emptyLayout id, as on the other screens with this error
        // block.
        target.errorLayout = c_2.d(source, R.id.emptyLayout, "field 'errorLayout'");
        target.errorTitleText = c_2.e(source, R.id.errorTitleText, "field 'errorTitleText'", TextView.class);
        target.errorText = c_2.e(source, R.id.errorText, "field 'errorText'", TextView.class);
        target.processInformationView = c_2.d(source, R.id.processInformationView, "field 'processInformationView'");
        target.processTypeText = c_2.e(source, R.id.processTypeText, "field 'processTypeText'", TextView.class);
        target.processDescriptionText = c_2.e(source, R.id.processDescriptionText, "field 'processDescriptionText'", TextView.class);
        // addProcessButton is the only view here that is both kept as a field and given a
        // listener. The listener is attached through that field.
        target.addProcessButton = c_2.d(source, R.id.addProcessButton, "field 'addProcessButton' and method 'onAddProcessClick'");
        target.addProcessButton.setOnClickListener(new a() {
            @Override
            public void a(View arg0) {
                target.onAddProcessClick();
            }
        });
        target.processResultLayout = c_2.e(source, R.id.processResultLayout, "field 'processResultLayout'", LinearLayout.class);
        target.completeProcessLayout = c_2.d(source, R.id.completeProcessLayout, "field 'completeProcessLayout'");
        target.completeProcessText = c_2.e(source, R.id.completeProcessText, "field 'completeProcessText'", TextView.class);
        target.completeProcessSwitch = c_2.e(source, R.id.completeProcessSwitch, "field 'completeProcessSwitch'", SwitchCompat.class);
        target.applyLayoutImage = c_2.e(source, R.id.applyLayoutImage, "field 'applyLayoutImage'", ImageView.class);
        target.applyLayoutText = c_2.e(source, R.id.applyLayoutText, "field 'applyLayoutText'", TextView.class);
        // applyLayout routes to onNextClick, not to a method named after the id. applyLayoutImage
        // and applyLayoutText are bound separately above.
        View view = c_2.d(source, R.id.applyLayout, "method 'onNextClick'");
        view.setOnClickListener(new a() {
            @Override
            public void a(View arg0) {
                target.onNextClick();
            }
        });
        // Here repeatLayout gets a handler but no field, unlike the screens that store it.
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
