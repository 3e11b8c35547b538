/*
 * A floating feedback button that attach adds to a screen's layout; a tap captures the stored
 * window through ScreenshotInteractor and opens FeedbackActivity with the result. Until attach has
 * run, taps do nothing, because the click handler needs the stored window.
 */
package ru.bradavik.asko.ui

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import butterknife.ButterKnife
import butterknife.OnClick

import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.domain.ScreenshotInteractor
import ru.bradavik.asko.ui.activities.FeedbackActivity

class FeedbackButtonView(private val context: Context,
                         private val screenshotTaker: ScreenshotInteractor) {
    /**
     * Inflated without a parent so that attach can add it to a screen's layout.
     */
    private val view: View = LayoutInflater.from(context).inflate(R.layout.feedback_button_view, null, true)
    private var window: Window? = null

    init {
        ButterKnife.bind(this, view)
    }

    /**
     * Shows the button over the screen's layout; a tap captures the given window.
     */
    fun attach(window: Window, parent: ViewGroup) {
        this.window = window
        parent.addView(view)
    }

    @OnClick(R.id.feedbackFab)
    fun onFeedbackFabClick() {
        window?.let {
            screenshotTaker.captureScreenshot(it)
                    .subscribe({
                        Log.d("result", it.toString())
                        window!!.context.startActivity(FeedbackActivity.createIntent(context, it))
                    }, FeedbackErrorHandler)
        }
    }
}
