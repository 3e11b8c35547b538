/*
 * Runs the app's main navigation drawer screen. Each menu click either puts a new content fragment
 * into navContainer, sets the toolbar title and closes the drawer, or hands the action to
 * StartupPresenter3. The presenter answers through the NavigationScreen callbacks, which show or
 * hide menu rows and set their captions. onStateChanged injects the dependencies, wires the
 * toolbar to the drawer, attaches the presenter and opens the inspections list as the default
 * content. Until that runs, the injected fields are unset and must not be used.
 */
package ru.bradavik.asko.ui.fragments

import android.os.Bundle
import android.support.design.widget.NavigationView
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.Toolbar
import android.view.Gravity
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import javax.inject.Inject
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.navigation.UserNavigator
import ru.bradavik.asko.presenter.StartupPresenter3
import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.CallSupportFragment
import ru.bradavik.asko.views.NavigationScreen

class NavigationFragment : PresenterFragment<StartupPresenter3, UserNavigator, NavigationScreen>(), NavigationScreen {
    /**
     * Set by appComponent.inject in onStateChanged, so no click handler or callback can use it
     * before that call.
     */
    @Inject
    lateinit var navigationPresenter: StartupPresenter3
    @Inject
    lateinit var resourceProvider: LocalizedStrings
    @BindView(R.id.userProfileLayout)
    lateinit var userProfileLayout: View
    @BindView(R.id.drawer)
    lateinit var drawer: DrawerLayout
    @BindView(R.id.toolbar)
    lateinit var toolBar: Toolbar
    @BindView(R.id.aboutText)
    lateinit var aboutText: TextView
    @BindView(R.id.callToSKText)
    lateinit var callToSKText: TextView
    @BindView(R.id.myInspectionText)
    lateinit var myInspectionText: TextView
    @BindView(R.id.settingsText)
    lateinit var settingsText: TextView
    @BindView(R.id.exitText)
    lateinit var exitText: TextView
    @BindView(R.id.techSupportText)
    lateinit var techSupportText: TextView
    @BindView(R.id.termsText)
    lateinit var termsText: TextView
    @BindView(R.id.callToSKLayout)
    lateinit var callToSKLayout: View
    @BindView(R.id.termsLayout)
    lateinit var termsLayout: View
    @BindView(R.id.navigationView)
    lateinit var navigationView: NavigationView
    @BindView(R.id.companyInfoText)
    lateinit var companyInfoText: TextView
    @BindView(R.id.companyInfoLayout)
    lateinit var companyInfoLayout: View

    @OnClick(R.id.aboutLayout)
    fun onAboutLayoutClick() {
        // The new fragment replaces whatever navContainer holds. It is not added to the back
        // stack, so Back does not return to the previous content. Each click builds a fresh
        // instance with empty arguments.
        activity!!.supportFragmentManager
                .beginTransaction()
                .replace(R.id.navContainer, AboutFragment::class.java.newInstance().apply { arguments = Bundle() })
                .commit()
        // The fragment does not set this title, so this handler does.
        toolBar.title = resourceProvider.navigationAbout
        drawer.closeDrawer(Gravity.START)
    }


    @OnClick(R.id.termsLayout)
    fun onTermsClick() {
        // Only the presenter is told. Unlike the menu items that show a fragment directly, nothing
        // here swaps content or closes the drawer.
        navigationPresenter.termsAction()
    }

    @OnClick(R.id.companyInfoLayout)
    fun onCompanyInfoClick() {
        navigationPresenter.sublistAction()
    }

    @OnClick(R.id.supportLayout)
    fun onSupportLayoutClick() {
        activity!!.supportFragmentManager
                .beginTransaction()
                .replace(R.id.navContainer, TechnicalSupportFragment.create())
                .commit()
        toolBar.title = resourceProvider.navigationNotifyAboutError
        drawer.closeDrawer(Gravity.START)
    }

    @OnClick(R.id.myInspectionLayout)
    fun onMyInspectionLayoutClick() {
        activity!!.supportFragmentManager
                .beginTransaction()
                .replace(R.id.navContainer, InspectionsListFragment::class.java.newInstance().apply { arguments = Bundle() }, INSPECTION_LIST_FRAGMENT)
                .commit()
        toolBar.title = resourceProvider.navigationMyInspections
        drawer.closeDrawer(Gravity.START)
    }

    /**
     * The expression body returns whatever supportAction returns.
     */
    @OnClick(R.id.callToSKLayout)
    fun onCallToSKClick() = navigationPresenter.supportAction()

    @OnClick(R.id.settingsLayout)
    fun onSettingsLayoutClick() {
        activity!!.supportFragmentManager
                .beginTransaction()
                .replace(R.id.navContainer, SettingsFragment::class.java.newInstance().apply { arguments = Bundle() })
                .commit()
        toolBar.title = resourceProvider.navigationSettings
        drawer.closeDrawer(Gravity.START)
    }

    @OnClick(R.id.exitLayout)
    fun onExitLayoutClick() {
        // Logging out needs confirmation. exitAction runs only from the positive button. The
        // cancel button has a null listener, so it only dismisses the dialog.
        AlertDialog.Builder(activity!!)
                .apply {
                    setTitle(resourceProvider.warning)
                    setMessage(resourceProvider.navigationExitFromAccount)
                    setPositiveButton(resourceProvider.yes) { _, _ ->
                        navigationPresenter.exitAction()
                    }
                    setNegativeButton(resourceProvider.cancel, null)
                    show()
                }
    }

    @OnClick(R.id.rulesLayout)
    fun onRuleLayoutClick() {
        activity!!.supportFragmentManager
                .beginTransaction()
                .replace(R.id.navContainer, UserRuleFragment::class.java.newInstance().apply { arguments = Bundle() })
                .commit()
        toolBar.title = resourceProvider.navigationRules
        drawer.closeDrawer(Gravity.START)
    }

    @OnClick(R.id.userProfileLayout)
    fun onUserProfileLayoutClick() {
        // The drawer starts closing before the presenter acts, so any screen change it makes is
        // not left under an open drawer.
        drawer.closeDrawer(Gravity.START)
        navigationPresenter.nextAction()
    }

    override fun hideCompanyInfo() {
        // Unlike the terms and call rows, this sets visibility directly, so it must be called on
        // the main thread.
        companyInfoLayout.visibility = View.GONE
    }

    override fun hideCallToSK() {
        // The update is posted to the UI thread so the presenter can call this from a background
        // thread. If the fragment has no activity, the update is skipped without error.
        activity?.runOnUiThread {
            callToSKLayout.visibility = View.GONE
        }
    }

    override fun openSublist(sublistTitle: String) {
        activity!!.supportFragmentManager.beginTransaction().apply {
            // The fragment shown is always CallSupportFragment. Only the toolbar title comes from
            // the presenter's argument.
            replace(R.id.navContainer, CallSupportFragment::class.java.newInstance().apply { arguments = Bundle() })
            commit()
        }
        toolBar.title = sublistTitle
        drawer.closeDrawer(Gravity.START)
    }

    override fun showUserProfile() {
        userProfileLayout.visibility = View.VISIBLE
    }

    override fun hideTerms() {
        activity?.runOnUiThread {
            termsLayout.visibility = View.GONE
        }
    }

    override fun showCompanyInfo(menuCaption: String) {
        companyInfoLayout.visibility = View.VISIBLE
        companyInfoText.text = menuCaption
    }

    override fun showCallToSK(text: String) {
        activity?.runOnUiThread {
            callToSKLayout.visibility = View.VISIBLE
            callToSKText.text = text
        }
    }

    override fun hideUserProfile() {
        userProfileLayout.visibility = View.GONE
    }

    override fun setTechSupportText(text: String) {
        techSupportText.text = text
    }

    override fun setSettingsText(text: String) {
        settingsText.text = text
    }

    override fun onStateChanged() {
        // Order matters here. Injection must come first, because the presenter attach and the
        // default screen below read navigationPresenter and resourceProvider.
        appComponent.inject(this)
        baseActivity.setupToolbar(toolBar)
        val toggle = ActionBarDrawerToggle(
                activity,
                drawer,
                toolBar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        )
        // syncState makes the toolbar's drawer icon match the drawer's current open or closed
        // state. Without it the icon can start out wrong.
        drawer.setDrawerListener(toggle)
        toggle.syncState()
        // The presenter is attached before the default screen opens, so its callbacks can reach
        // this view as soon as it starts.
        attachPresenter(navigationPresenter, UserNavigator(baseActivity), this)
        // Simulates a click so the inspections list is always the first content shown. This also
        // sets its title and closes the drawer.
        onMyInspectionLayoutClick()
    }

    override fun setAboutText(text: String) {
        aboutText.text = text
    }

    override fun setExitText(text: String) {
        exitText.text = text
    }


    override fun setMyInspectionText(text: String) {
        myInspectionText.text = text
    }

    /**
     * Returns the layout resource this screen inflates.
     */
    override fun getState() = R.layout.navigation_fragment

    /**
     * Logging out from outside the drawer goes through bindState, not exitAction, so no
     * confirmation dialog is shown.
     */
    fun logout() = navigationPresenter.bindState()

    override fun showTerms(text: String) {
        activity?.runOnUiThread {
            termsLayout.visibility = View.VISIBLE
            termsText.text = text
        }
    }
    companion object {
        const val INSPECTION_LIST_FRAGMENT = "inspection_list"
    }
}
