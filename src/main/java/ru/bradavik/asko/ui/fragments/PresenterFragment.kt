/*
 * Fragment that owns a presenter and forwards activity results and the pause, resume and destroy
 * callbacks to it, after calling the framework's own. attachPresenter must run before any of
 * these, as the presenter field is lateinit. Keyboard, toolbar and title calls go to the hosting
 * BaseActivity.
 */
package ru.bradavik.asko.ui.fragments

import android.content.Intent
import android.support.v7.widget.Toolbar
import ru.bradavik.asko.App
import ru.bradavik.asko.di.AppComponent
import ru.bradavik.asko.navigation.BaseNavigator
import ru.bradavik.asko.presenter.BasePresenter
import ru.bradavik.asko.views.BaseView
import ru.bradavik.asko.ui.activities.BaseActivity

abstract class PresenterFragment<P : BasePresenter<V, R>, R : BaseNavigator, V : BaseView> :
        BaseFragment(),
        BaseView {
    private lateinit var presenter: P

    /**
     * JvmName keeps this getter from clashing on the JVM with the explicit getAppComponent
     * function below.
     */
    val appComponent: AppComponent @JvmName("appComponent") get() {
        return (activity!!.application as App).component
    }

    fun getAppComponent() = appComponent

    val baseActivity: BaseActivity
        get() {
            // Throws ClassCastException if the host activity is not a BaseActivity.
            return activity as BaseActivity
        }

    /**
     * View and router are set before onStart so the presenter can use both as soon as it starts.
     */
    fun attachPresenter(presenter: P, router: R, view: V) {
        this.presenter = presenter
        presenter.view = view
        presenter.router = router
        presenter.onStart()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.onActivityResult(requestCode, resultCode, data)
    }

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

    override fun hideKeyboard() {
        baseActivity.hideKeyboard()
    }

    fun setupToolbar(toolbar: Toolbar, title: String) {
        baseActivity.setupToolbar(toolbar)
        // Sets the activity title; setTitle below sets the support action bar title instead.
        activity!!.title = title
    }

    override fun setTitle(title: String) {
        val actionBar = baseActivity.supportActionBar
        actionBar?.title = title
    }
}
