/*
 * Base lifecycle for presenters. It holds the view and router, which must be assigned before any
 * lifecycle call. When analytics is given, it logs each lifecycle step under the runtime class's
 * simple name. It keeps every added subscription until onDestroy unsubscribes them together.
 */
package ru.bradavik.asko.presenter

import android.content.Intent
import ru.bradavik.asko.inspection.LogPresenter
import ru.bradavik.asko.navigation.BaseNavigator
import ru.bradavik.asko.views.BaseView

abstract class BasePresenter<V : BaseView, R : BaseNavigator>
constructor(private val analytics: LogPresenter? = null) {
    lateinit var view: V
    lateinit var router: R

    private val subscriptions = rx.subscriptions.CompositeSubscription()

    private fun getScreenName(): String {
        return javaClass.simpleName
    }

    fun addSubscription(subscription: rx.Subscription) {
        subscriptions.add(subscription)
    }

    open fun onStart() {
        analytics?.logScreenCreate(getScreenName())
    }

    open fun onResume() {
        analytics?.logScreenResume(getScreenName())
    }

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    open fun onDestroy() {
        analytics?.logScreenDestroy(getScreenName())
        // After this, RxJava's CompositeSubscription unsubscribes anything added to it later at
        // once.
        subscriptions.unsubscribe()
    }

    open fun onPause() {
        analytics?.logScreenPause(getScreenName())
    }
}
