/*
 * Drives a navigation menu screen. On start it marks the session as started, shows or hides
 * optional entries based on models held in AppPreferences, and sets localized texts. Each public
 * action delegates to a private handler. These handlers dial support or open a sublist, open the
 * terms or company-info URL, open the user profile, or end the session and return to the main
 * activity.
 */
package ru.bradavik.asko.presenter

import ru.bradavik.asko.inspection.FileSendingPresenter
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.inspection.PushTopicManager
import ru.bradavik.asko.navigation.UserNavigator
import ru.bradavik.asko.preferences.AppPreferences
import ru.bradavik.asko.views.NavigationScreen

class StartupPresenter3(private val appState: AppPreferences,
                        unSentFileInteractor: FileSendingPresenter,
                        pushInteractor: PushTopicManager,
                        private val resourceProvider: LocalizedStrings) : BasePresenter<NavigationScreen, UserNavigator>() {


    override fun onStart() {
        appState.sessionStarted = true

        // Visibility is bound before the texts are set, so each optional entry is shown or hidden
        // again every time the presenter starts.
        bindState()

        view.setTitle(resourceProvider.navigationMyInspections)

        view.setMyInspectionText(resourceProvider.navigationMyInspections)
        view.setSettingsText(resourceProvider.navigationSettings)
        view.setAboutText(resourceProvider.navigationAbout)
        view.setTechSupportText(resourceProvider.navigationNotifyAboutError)
        view.setExitText(resourceProvider.navigationExit)
    }


    fun nextAction() {
        goToNextScreen()
    }


    /**
     * Handled through the support model: it dials or opens a sublist.
     */
    fun supportAction() {
        checkPendingAlert()
    }

    /**
     * Opens the company info button's URL when one is set.
     */
    fun sublistAction() {
        showPushMessage()
    }

    fun exitAction() {
        // Ends the session and returns to the main activity.
        acknowledgeStatus()
    }

    fun termsAction() {
        // Opens the terms button's URL when one is set.
        showPendingMessage()
    }

    private fun checkPendingAlert() {
        appState.getSupportModel()?.let {
            // Example: a phone with hasSublist false dials; hasSublist true opens the sublist
            // whatever the phone is; no phone and no sublist does nothing.
            if (!it.phone.isNullOrEmpty() && it.hasSublist.not()) {
                router.dialPhone(it.phone!!)
            } else if (it.hasSublist) {
                view.openSublist(it.sublistTitle ?: "")
            }
        }
    }

    private fun showPushMessage() {
        appState.companyInfoButtonModel?.let {
            if (!it.url.isNullOrEmpty()) {
                router.openUrl(it.url!!)
            }
        }

    }

    private fun acknowledgeStatus() {
        // The started flag is reset before clearSession, and only then is the main activity
        // opened.
        appState.sessionStarted = false
        appState.clearSession()

        router.openMainActivity()
    }

    private fun showPendingMessage() {
        appState.termsButtonModel?.let {
            if (!it.url.isNullOrEmpty()) {
                router.openUrl(it.url!!)
            }
        }

    }

    private fun goToNextScreen() {
        router.openUserProfile()
    }


    fun bindState() {

        // The call entry shows only when a support model exists with a non-empty phone; a missing
        // model or phone hides it.
        appState.getSupportModel()?.let {

            if (it.phone.isNullOrEmpty()) {
                view.hideCallToSK()
            } else {
                view.showCallToSK(it.menuCaption ?: "")
            }
        } ?: view.hideCallToSK()

        // The terms and company-info entries show whenever their models exist, even with a null
        // caption, which is shown as empty text.
        appState.termsButtonModel?.let {
            view.showTerms(it.menuCaption ?: "")
        } ?: view.hideTerms()

        appState.companyInfoButtonModel?.let {
            view.showCompanyInfo(it.menuCaption ?: "")
        } ?: view.hideCompanyInfo()


        // The profile entry follows whether a user profile is stored.
        if (appState.getUserProfile() != null) {
            view.showUserProfile()
        } else {
            view.hideUserProfile()
        }
    }
}
