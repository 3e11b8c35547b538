package ru.bradavik.asko.ui

import rx.functions.Action1

/**
 * Prints the stack trace of screenshot capture errors from FeedbackButtonView.
 */
object FeedbackErrorHandler : Action1<Throwable> {
    override fun call(t: Throwable) {
        t.printStackTrace()
    }
}
