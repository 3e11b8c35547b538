/*
 * Binds ProcessActivity's views in one pass: toolbar, content and progress views, an error panel,
 * a process information block, a result container, a completion row with text and switch, and the
 * apply area's image and text. Three click areas are forwarded through debounced listeners:
 * addProcessButton to onAddProcessClick, applyLayout to onNextClick and repeatLayout to
 * onRepeatClick. A missing id or wrong view type aborts construction with an IllegalStateException
 * naming the field or method. Fields assigned before that point stay set and the rest stay unset.
 */
package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

public final class ProcessActivity_ViewBinding implements Unbinder {
    public ProcessActivity_ViewBinding(final ProcessActivity target, View source) {
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.contentLayout = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // The error panel comes from R.id.emptyLayout, so the field name and the layout id differ.
        target.errorLayout = Utils.findRequiredView(source, R.id.emptyLayout, "field 'errorLayout'");
        target.errorTitleText = Utils.findRequiredViewAsType(source, R.id.errorTitleText, "field 'errorTitleText'", TextView.class);
        target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
        target.processInformationView = Utils.findRequiredView(source, R.id.processInformationView, "field 'processInformationView'");
        target.processTypeText = Utils.findRequiredViewAsType(source, R.id.processTypeText, "field 'processTypeText'", TextView.class);
        target.processDescriptionText = Utils.findRequiredViewAsType(source, R.id.processDescriptionText, "field 'processDescriptionText'", TextView.class);
        // addProcessButton is kept as a field as well as used as a click source. applyLayout and
        // repeatLayout, by contrast, are only wired to handlers.
        target.addProcessButton = Utils.findRequiredView(source, R.id.addProcessButton, "field 'addProcessButton' and method 'onAddProcessClick'");
        target.addProcessButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onAddProcessClick();
            }
        });
        target.processResultLayout = Utils.findRequiredViewAsType(source, R.id.processResultLayout, "field 'processResultLayout'", LinearLayout.class);
        target.completeProcessLayout = Utils.findRequiredView(source, R.id.completeProcessLayout, "field 'completeProcessLayout'");
        target.completeProcessText = Utils.findRequiredViewAsType(source, R.id.completeProcessText, "field 'completeProcessText'", TextView.class);
        // completeProcessSwitch gets no listener here, so toggling it calls no handler from this
        // class.
        target.completeProcessSwitch = Utils.findRequiredViewAsType(source, R.id.completeProcessSwitch, "field 'completeProcessSwitch'", SwitchCompat.class);
        target.applyLayoutImage = Utils.findRequiredViewAsType(source, R.id.applyLayoutImage, "field 'applyLayoutImage'", ImageView.class);
        target.applyLayoutText = Utils.findRequiredViewAsType(source, R.id.applyLayoutText, "field 'applyLayoutText'", TextView.class);
        // A click on the apply area calls onNextClick. Its image and text were bound above as
        // separate fields.
        View view = Utils.findRequiredView(source, R.id.applyLayout, "method 'onNextClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onNextClick();
            }
        });
        // repeatLayout is required here even though it is not stored, so a layout without it fails
        // construction.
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
