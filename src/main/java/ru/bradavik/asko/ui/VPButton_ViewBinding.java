package ru.bradavik.asko.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.a.c_2;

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
        // contentLayout is fetched without a class argument, unlike mainFrame and progressBar.
        target.contentLayout = c_2.d(source, R.id.vpButtonContentLayout, "field 'contentLayout'");
        target.mainFrame = c_2.e(source, R.id.vpButtonMainFrame, "field 'mainFrame'", FrameLayout.class);
        target.progressBar = c_2.e(source, R.id.vpButtonProgressBar, "field 'progressBar'", ProgressBar.class);
    }

    /**
     * Unbinding does nothing; the three fields stay set.
     */
    @Override
    public void unbind() {

    }

}
