package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a;
import butterknife.a.c_2;

import ru.calcul.osmotr.sber.R;

public final class ProcessTutorialActivity_ViewBinding implements Unbinder {
    public ProcessTutorialActivity_ViewBinding(final ProcessTutorialActivity target, View source) {
        target.mToolbar = c_2.e(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.contentLayout = c_2.d(source, R.id.contentLayout, "field 'contentLayout'");
        // progressBar is bound without a class argument here, unlike the screens that pass
        // ProgressBar.class. The field therefore receives a plain View.
        target.progressBar = c_2.d(source, R.id.progressBar, "field 'progressBar'");
        target.processTypeImage = c_2.e(source, R.id.processTypeImage, "field 'processTypeImage'", ImageView.class);
        target.processTypeText = c_2.e(source, R.id.processTypeText, "field 'processTypeText'", TextView.class);
        target.processInformationView = c_2.d(source, R.id.processInformationView, "field 'processInformationView'");
        target.processIsNotReady = c_2.e(source, R.id.processIsNotReady, "field 'processIsNotReady'", TextView.class);
        target.processDescriptionText = c_2.e(source, R.id.processDescriptionText, "field 'processDescriptionText'", TextView.class);
        target.processDurationText = c_2.e(source, R.id.processDurationText, "field 'processDurationText'", TextView.class);
        target.processDurationIcon = c_2.e(source, R.id.processDurationIcon, "field 'processDurationIcon'", ImageView.class);
        target.processAvgText = c_2.e(source, R.id.processAvgText, "field 'processAvgText'", TextView.class);
        target.processAvgIcon = c_2.e(source, R.id.processAvgIcon, "field 'processAvgIcon'", ImageView.class);
        target.stepInstructionsLayout = c_2.e(source, R.id.stepInstructionsLayout, "field 'stepInstructionsLayout'", LinearLayout.class);
        // continueLayout and notNowLayout have handlers but no fields. The notNowLayout handler is
        // notNowClick, without the "on" prefix the others use, and its quoted description must
        // match that name.
        View view = c_2.d(source, R.id.continueLayout, "method 'onContinueClick'");
        view.setOnClickListener(new a() {
            @Override
            public void a(View arg0) {
                target.onContinueClick();
            }
        });
        view = c_2.d(source, R.id.notNowLayout, "method 'notNowClick'");
        view.setOnClickListener(new a() {
            @Override
            public void a(View arg0) {
                target.notNowClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
