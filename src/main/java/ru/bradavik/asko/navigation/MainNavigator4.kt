/*
 * Navigation for a screen hosted by a BaseFragment inside a BaseActivity. It starts the language,
 * password reset, sign-up, sign-up verify and main activities, opens links, recreates the activity
 * and puts NavigationFragment into R.id.container. Only openChangeLanguage starts through the
 * fragment, with startActivityForResult and requestCode, so the result reaches that fragment's
 * onActivityResult. Every other start goes through the activity.
 */
package ru.bradavik.asko.navigation

import android.content.Intent
import android.net.Uri
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.intentFor
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.model.SessionDataModel
import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.ChangeLanguageActivity
import ru.bradavik.asko.ui.activities.MainActivity
import ru.bradavik.asko.ui.activities.ResetPasswordActivity
import ru.bradavik.asko.ui.activities.SignUpActivity
import ru.bradavik.asko.ui.activities.SignUpVerifyActivity
import ru.bradavik.asko.ui.fragments.BaseFragment
import ru.bradavik.asko.ui.fragments.NavigationFragment

open class MainNavigator4(
    activity: BaseActivity,
    private val fragment: BaseFragment
) : BaseNavigator(activity) {

    open fun openChangeLanguage() {
        val intent = activity.intentFor<ChangeLanguageActivity>()
        fragment.startActivityForResult(intent, requestCode)
    }

    open fun showNavigationFragment() {
        val manager = activity.supportFragmentManager
        val transaction = manager.beginTransaction()
        val screen = NavigationFragment::class.java.newInstance()
        screen.arguments = bundleOf()
        transaction.replace(R.id.container, screen)
        transaction.commit()
    }

    fun openLink(link: String) {
        // Uri.parse does not validate the link. If no installed app handles ACTION_VIEW for it,
        // startActivity throws ActivityNotFoundException.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        activity.startActivity(intent)
    }

    open fun openResetPassword() =
        activity.startActivity(
            activity.intentFor<ResetPasswordActivity>()
        )

    fun recreateActivity() = activity.recreate()

    open fun openSignUp() =
        activity.startActivity(activity.intentFor<SignUpActivity>())

    fun openMain(id: Long) =
        activity.startActivity(MainActivity.create(activity, id, true))

    fun openSignUpVerify(sessionDataModel: SessionDataModel, phone: String) =
        activity.startActivity(
            SignUpVerifyActivity.createIntent(activity, sessionDataModel, phone)
        )

    companion object {

        // requestCode is 0, and a result handler in the fragment must match this same value.
        val requestCode = 0
    }
}
