/*
 * Presenter fragment for screens hosted by NewInspectionActivity, forwarding progress and content
 * switches to it; subclasses must handle the repeat action.
 */
package ru.bradavik.asko.ui.fragments

import ru.bradavik.asko.navigation.BaseNavigator
import ru.bradavik.asko.presenter.BasePresenter
import ru.bradavik.asko.views.BaseView
import ru.bradavik.asko.ui.activities.NewInspectionActivity

abstract class InspectionFragment<P : BasePresenter<V, R>, R : BaseNavigator,
        V : BaseView> : PresenterFragment<P, R, V>() {
    open fun showProgress() {
        // Does nothing when the host is another BaseActivity.
        val activity = baseActivity
        if (activity is NewInspectionActivity) {
            activity.showProgress()
        }
    }

    open fun showContent() {
        val activity = baseActivity
        if (activity is NewInspectionActivity) {
            activity.showContent()
        }
    }

    abstract fun onRepeatClick()
}
