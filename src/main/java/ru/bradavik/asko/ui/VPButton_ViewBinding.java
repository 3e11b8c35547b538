/*
 * Binds a VPButton to its layout by storing three required children, found by id in source, in the
 * target's fields. A missing id throws during construction.
 */
package ru.bradavik.asko.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

/**
 * Class VPButton_ViewBinding.
 */
public final class VPButton_ViewBinding implements Unbinder {

    /**
     * Instantiates a new Vp button view binding.
     *
     * @param target the target
     * @param source the source
     */
    public VPButton_ViewBinding(VPButton target, View source) {
        // contentLayout is bound as a plain View, while mainFrame and progressBar are checked
        // against FrameLayout and ProgressBar.
        target.contentLayout = Utils.findRequiredView(source, R.id.vpButtonContentLayout, "field 'contentLayout'");
        target.mainFrame = Utils.findRequiredViewAsType(source, R.id.vpButtonMainFrame, "field 'mainFrame'", FrameLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.vpButtonProgressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {

    }

}
