/*
 * Generic activity that owns one presenter and forwards lifecycle events to it. Subclasses call
 * bindPresenter, normally from onStateChanged during onCreate, so the lateinit presenter exists
 * before onResume, onPause, onActivityResult or onDestroy read it.
 */
package ru.bradavik.asko.ui.activities

import android.content.Intent
import ru.bradavik.asko.App
import ru.bradavik.asko.di.AppComponent
import ru.bradavik.asko.navigation.BaseNavigator
import ru.bradavik.asko.presenter.BasePresenter
import ru.bradavik.asko.views.BaseView

abstract class PresenterActivity<P : BasePresenter<V, R>, R : BaseNavigator, V : BaseView> : BaseActivity(), BaseView {

    private lateinit var presenter: P

    val appComponent: AppComponent
        /**
         * JvmName renames the JVM getter to appComponent, so it does not clash with the
         * getAppComponent function below.
         */
        @JvmName("appComponent") get() = (application as App).component

    fun getAppComponent() = appComponent

    fun getRouter2() :R{
        return presenter.router
    }

    /**
     * View and router are attached before onStart, so the presenter can use both as soon as it
     * starts.
     */
    fun bindPresenter(presenter: P, router: R, view: V) {
        this.presenter = presenter
        presenter.view = view
        presenter.router = router

        presenter.onStart()
    }

    open fun onHideKeyboardRequest() {
        hideKeyboard()
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.onActivityResult(requestCode,resultCode,data)
    }

    /**
     * The activity's own teardown runs first, then the presenter is told.
     */
    override fun onDestroy() {
        super.onDestroy()

        presenter.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()

        presenter.onResume()
    }
}
