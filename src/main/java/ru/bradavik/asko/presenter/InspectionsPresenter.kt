/*
 * Edits the user profile through a dynamic form and submits it. onStart builds the form from the
 * stored profile data. sendInspections validates the form and sends the field values in the
 * background. retry reads the shared retryPending flag to decide whether a failed send goes back
 * to the form or closes the screen. checkSession either reopens the main screen with a cleared
 * session or just closes.
 */
package ru.bradavik.asko.presenter

import ru.bradavik.asko.data.network.ImageLoader
import ru.bradavik.asko.db.error.ResponseException
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection.AuthPresenter
import ru.bradavik.asko.inspection.InspectionInteractor2
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.inspection.PermissionsRequester
import ru.bradavik.asko.navigation.MainNavigator2
import ru.bradavik.asko.preferences.AppPreferences
import ru.bradavik.asko.views.UserProfileView
import ru.bradavik.asko.ui.fields.FormView

class InspectionsPresenter(
    private val appState: AppPreferences,
    private val resourceProvider: LocalizedStrings,
    private val authorizationInteractor: AuthPresenter,
    private val presenterConfiguration: AppSchedulers,
    dynamicFieldInteractor: InspectionInteractor2,
    imageLoader: ImageLoader,
    permissionInteractor: PermissionsRequester,
    private val inspectionsProvider: ru.bradavik.asko.inspection.InspectionsPresenter
) : DynamicFieldPresenter3<UserProfileView, MainNavigator2>(dynamicFieldInteractor, presenterConfiguration, imageLoader, permissionInteractor) {

    /**
     * Set only by a failed send and cleared when retry returns to the form, so a second retry
     * closes the screen.
     */
    private var retryPending: Boolean = false

    fun sendInspections() {
        // A null label means every field passed validation; otherwise the first failing field's
        // label is named in a non-cancelable alert and nothing is sent.
        val label = dynamicUi?.findFirstInvalidFieldLabel()
        if (label != null) {
            router.showAlert(
                resourceProvider.warning,
                resourceProvider.getGroupEditRequiredFieldMessage(label),
                resourceProvider.ok, cancelable = false
            )

            return
        }

        view.hideKeyboard()
        view.showProgress()
        // The update runs on the background scheduler and its callbacks on the main thread, which
        // is why they can call the view directly; the subscription is registered through
        // addSubscription.
        val subscription =
            authorizationInteractor.updateProfile(fieldItems)
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
                .subscribe(object : rx.functions.Action1<Boolean?> {
                    override fun call(b: Boolean?) {
                        inspectionsProvider.resetState()
                        router.closeActivity()
                    }
                }, object : rx.functions.Action1<Throwable?> {
                    override fun call(throwable: Throwable?) {
                        throwable!!.printStackTrace()
                        retryPending = true
                        // A server error with its own message shows that text; any other failure,
                        // including a ResponseException whose errorMessage is null, falls through
                        // to the generic loading error.
                        if (throwable is ResponseException) {
                            if (throwable.errorMessage != null) {
                                view.showError(
                                    resourceProvider.error,
                                    throwable.errorMessage ?: ""
                                )
                                return
                            }
                        }
                        view.showError(
                            resourceProvider.error,
                            resourceProvider.errorLoadingData
                        )
                    }
                })
        addSubscription(subscription)
    }

    fun checkSession() {
        val userProfile = appState.getUserProfile()
        if (userProfile != null) {
            // Only a stored profile flagged askProfile clears the session and opens main; a
            // missing profile or an unflagged one just closes the activity.
            if (userProfile.askProfile) {
                appState.clearSession()
                router.openMain()
                return
            }
        }
        router.closeActivity()
    }

    fun retry() {
        if (retryPending) {
            view.showContent()
            retryPending = false
        } else {
            router.closeActivity()
        }
    }

    override fun onStart() {
        super.onStart()
        view.showProgress()
        val profileData = appState.getUserProfile()?.profileData
        // Null or empty profile data shows the loading error instead of a form; retryPending stays
        // false here, so a retry then closes the screen.
        if (profileData != null && !profileData.isEmpty()) {
            view.showContent()
            val dynamicUIForm: FormView = initDynamicUI(profileData, 0, true, true)
            view.showDynamicUI(dynamicUIForm)
        } else {
            view.showError(
                resourceProvider.error,
                resourceProvider.errorLoadingData
            )
        }
    }
}
