package ru.bradavik.asko.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

/**
 * Class FeedbackButtonView_ViewBinding.
 */
public final class FeedbackButtonView_ViewBinding implements Unbinder {

    /**
     * Instantiates a new Feedback button view view binding.
     *
     * @param target the target
     * @param source the source
     */
    public FeedbackButtonView_ViewBinding(final FeedbackButtonView target, View source) {
        // The fab is not kept in a field. Only its click listener is attached, and it forwards
        // taps to onFeedbackFabClick.
        View view = Utils.findRequiredView(source, R.id.feedbackFab, "method 'onFeedbackFabClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFeedbackFabClick();
            }
        });
    }

    /**
     * Unbinding does nothing.
     */
    @Override
    public void unbind() {

    }

}
