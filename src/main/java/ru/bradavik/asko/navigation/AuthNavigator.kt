/*
 * Swaps screens in the activity's R.id.container and starts InspectionDetailActivity. Each open
 * method builds a fragment by reflection, gives it an empty arguments Bundle and replaces whatever
 * fragment the container holds. The three login screens are tagged "auth", and NavigationFragment
 * gets no tag. The two show methods do not navigate: they forward a call only when the container
 * currently holds a NavigationFragment.
 */
package ru.bradavik.asko.navigation

import org.jetbrains.anko.bundleOf
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.InspectionDetailActivity
import ru.bradavik.asko.ui.fragments.CarPriceLoginFragment
import ru.bradavik.asko.ui.fragments.LoginFragment
import ru.bradavik.asko.ui.fragments.NavigationFragment
import ru.bradavik.asko.ui.fragments.SberIdLoginFragment

open class AuthNavigator(
    activity: BaseActivity
) : BaseNavigator(activity) {

    open fun openCarPriceLogin() {
        val manager = activity.supportFragmentManager
        val transaction = manager.beginTransaction()
        // newInstance needs a public no-argument constructor and throws at run time if the
        // fragment lacks one.
        val screen = CarPriceLoginFragment::class.java.newInstance()
        screen.arguments = bundleOf()
        transaction.replace(R.id.container, screen, "auth")
        // commit is asynchronous, so the container changes only when pending transactions run. It
        // throws if called after the activity has saved its state.
        transaction.commit()
    }

    /**
     * Only fromPush is named; the other createIntent parameters keep their defaults.
     */
    fun openInspectionDetail(id: Long, isFromPush: Boolean) =
        activity.startActivity(InspectionDetailActivity.createIntent(activity, id, fromPush = isFromPush))

    open fun openNavigation() {
        val manager = activity.supportFragmentManager
        val transaction = manager.beginTransaction()
        val screen = NavigationFragment::class.java.newInstance()
        screen.arguments = bundleOf()
        // Without a tag, this fragment is found through findFragmentById, as showMyInspections and
        // showNavigationInspections do.
        transaction.replace(R.id.container, screen)
        transaction.commit()
    }

    open fun openLogin() {
        val manager = activity.supportFragmentManager
        val transaction = manager.beginTransaction()
        val screen = LoginFragment::class.java.newInstance()
        screen.arguments = bundleOf()
        transaction.replace(R.id.container, screen, "auth")
        transaction.commit()
    }

    open fun showMyInspections() {
        // The lookup returns null or another fragment type right after a commit that has not yet
        // run, and then nothing happens.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container)

        if (fragment is NavigationFragment) {
            fragment.onMyInspectionLayoutClick()
        }
    }

    fun openSberIdLogin() {
        val manager = activity.supportFragmentManager
        val transaction = manager.beginTransaction()
        val screen = SberIdLoginFragment::class.java.newInstance()
        screen.arguments = bundleOf()
        transaction.replace(R.id.container, screen, "auth")
        transaction.commit()
    }

    fun showNavigationInspections() {
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container)

        if (fragment is NavigationFragment) {
            fragment.logout()
        }
    }
}
