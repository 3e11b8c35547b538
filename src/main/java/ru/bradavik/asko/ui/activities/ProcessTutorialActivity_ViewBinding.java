/*
 * Binds ProcessTutorialActivity's views: toolbar, content and progress views, and the process type
 * image and label. It also binds an information block with a not-ready notice, the description,
 * duration and average rows with their text and icons, and the step instructions container. Two
 * debounced click areas are wired: continueLayout to onContinueClick and notNowLayout to
 * notNowClick. All lookups are required, so a layout missing any id aborts construction with an
 * IllegalStateException.
 */
package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

public final class ProcessTutorialActivity_ViewBinding implements Unbinder {
    public ProcessTutorialActivity_ViewBinding(final ProcessTutorialActivity target, View source) {
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.contentLayout = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
        // progressBar is bound as a plain View with no type check, unlike the ProgressBar-typed
        // fields on the other screens.
        target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.processTypeImage = Utils.findRequiredViewAsType(source, R.id.processTypeImage, "field 'processTypeImage'", ImageView.class);
        target.processTypeText = Utils.findRequiredViewAsType(source, R.id.processTypeText, "field 'processTypeText'", TextView.class);
        target.processInformationView = Utils.findRequiredView(source, R.id.processInformationView, "field 'processInformationView'");
        target.processIsNotReady = Utils.findRequiredViewAsType(source, R.id.processIsNotReady, "field 'processIsNotReady'", TextView.class);
        target.processDescriptionText = Utils.findRequiredViewAsType(source, R.id.processDescriptionText, "field 'processDescriptionText'", TextView.class);
        target.processDurationText = Utils.findRequiredViewAsType(source, R.id.processDurationText, "field 'processDurationText'", TextView.class);
        target.processDurationIcon = Utils.findRequiredViewAsType(source, R.id.processDurationIcon, "field 'processDurationIcon'", ImageView.class);
        target.processAvgText = Utils.findRequiredViewAsType(source, R.id.processAvgText, "field 'processAvgText'", TextView.class);
        target.processAvgIcon = Utils.findRequiredViewAsType(source, R.id.processAvgIcon, "field 'processAvgIcon'", ImageView.class);
        // stepInstructionsLayout is typed LinearLayout, so the layout must supply a LinearLayout
        // or a subclass under this id.
        target.stepInstructionsLayout = Utils.findRequiredViewAsType(source, R.id.stepInstructionsLayout, "field 'stepInstructionsLayout'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.continueLayout, "method 'onContinueClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onContinueClick();
            }
        });
        // Continue and not-now share the debouncing flag, so two taps within one main-thread pass
        // run only the first handler.
        view = Utils.findRequiredView(source, R.id.notNowLayout, "method 'notNowClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.notNowClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
