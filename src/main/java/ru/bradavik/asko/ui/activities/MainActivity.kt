/*
 * Hosts the startup and authentication flow and decides what the back button does. The activity
 * passes its launch extras to `StartupPresenter2` and binds it to an `AuthNavigator`.
 * `onBackPressed` picks its action from the fragment currently tagged "inspection_list" or "auth".
 */
package ru.bradavik.asko.ui.activities

import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import butterknife.BindView
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.intentFor
import ru.calcul.osmotr.sber.BuildConfig
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.presenter.StartupPresenter2
import ru.bradavik.asko.navigation.AuthNavigator
import ru.bradavik.asko.views.BaseView
import ru.bradavik.asko.ui.fragments.InspectionsListFragment
import ru.bradavik.asko.ui.fragments.LoginFragment
import ru.bradavik.asko.ui.fragments.SberIdLoginFragment
import javax.inject.Inject

class MainActivity : PresenterActivity<StartupPresenter2, AuthNavigator, BaseView>(), BaseView {

    @Inject
    lateinit var presenter: StartupPresenter2

    @BindView(R.id.frameLayout)
    lateinit var frameLayout: FrameLayout

    companion object {

        /**
         * The two flags clear the existing task and start this activity in it, so the back stack
         * holds only this screen.
         */
        fun create(context: Context, inspectionId: Long, isSber: Boolean): Intent {
            return context.intentFor<MainActivity>(
                    "extra_sber_id" to isSber,
                    "extra_inspection_id" to inspectionId)
                    .apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
        }
    }

    override fun getState() = R.layout.activity_main

    override fun onStateChanged() {
        getAppComponent().inject(this)
        // The whole extras bundle is passed on, including the Sber flag and the inspection id set
        // by `create`.
        presenter.extras = intent.extras

        bindPresenter(presenter, AuthNavigator(this), this)
    }

    /**
     * Asks the presenter to show the home screen again.
     */
    fun refresh() {
        presenter.openHome()
    }

    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentByTag("inspection_list")
        // If the inspection list is showing, back closes the activity and skips the rest.
        if(currentFragment is InspectionsListFragment) {
            finish()
            return
        }
        val loginFragment = supportFragmentManager.findFragmentByTag("auth")
        // In the Sber build, back from the login form returns to the Sber ID login
        if (BuildConfig.FLAVOR == "sber") {
            if (loginFragment is LoginFragment) {
                supportFragmentManager.beginTransaction().replace(R.id.container,
                        SberIdLoginFragment::class.java.newInstance().apply { arguments = bundleOf() }, "auth").commit()
            } else {
                if (loginFragment is SberIdLoginFragment) finish()
            }
        }
        // This runs whenever the list fragment was not found, even after the fragment swap or
        // `finish()` above.
        presenter.openInspection()
    }
}
