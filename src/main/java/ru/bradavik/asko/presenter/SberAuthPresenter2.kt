/*
 * Reports an authentication or inspection-creation error held in SberAuthModel and decides where
 * the user goes next. Whether params is set decides if the repeat button is shown, whether
 * onFinish opens the main screen without an id or goes back, and whether createInspection can
 * build an inspection. A failed creation writes the throwable back into the model and shows it
 * through the same showAuthError path.
 */
package ru.bradavik.asko.presenter

import android.util.Log
import ru.bradavik.asko.db.error.ApiException
import ru.bradavik.asko.db.error.ResponseException
import ru.bradavik.asko.model.SberAuthModel
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection.InspectionRepository
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.navigation.HomeNavigator
import ru.bradavik.asko.views.ErrorView

class SberAuthPresenter2
    constructor(private val sberAuthModel: SberAuthModel,
                private val resourceProvider: LocalizedStrings,
                private val presenterConfiguration: AppSchedulers,
                private val newInspectionInteractor: InspectionRepository) : BasePresenter<ErrorView, HomeNavigator>() {

    private fun showAuthError() {
        val error = sberAuthModel.error
        Log.d("authlog11", error.toString())
        // A null error falls through to the generic loading message. For the two known exception
        // types, a missing detail or message is shown as an empty string.
        if (error is ApiException) {
            view.showError(
                    resourceProvider.error,
                    error.detail ?: "")
        } else if (error is ResponseException) {
            view.showError(
                    resourceProvider.error,
                    error.errorMessage?:"")
        } else {
            view.showError(
                    resourceProvider.error,
                    resourceProvider.errorLoadingData)
        }
    }

    override fun onStart() {
        super.onStart()
        showAuthError()
        // The string comparison is constant, so only params decides which branch runs.
        if ("sber" == "sber" && sberAuthModel.params != null) {
            view.showRepeatButton()

        } else {
            view.hideRepeatButton()
        }
    }

    fun onFinish() {
        val sberAuthParams = sberAuthModel.params
        if ("sber" == "sber" && sberAuthParams != null) {
            router.openMainWithoutId()

        } else {
            router.goBack()
        }
    }

    fun createInspection() {
        view.showLoading()
        // params is copied into a local val so the null check still holds when the value is passed
        // below, even though the model property is mutable.
        val sberAuthParams = sberAuthModel.params
        if ("sber" == "sber" && sberAuthParams != null) {
            // On success params are cleared, so a later createInspection or onFinish goes
            // back instead of reusing them. On failure the throwable is stored in the model, where
            // showAuthError reads it.
            addSubscription(newInspectionInteractor.newInspectionFromParameters(sberAuthParams)
                    .subscribeOn(presenterConfiguration.backgroundThread)
                    .observeOn(presenterConfiguration.mainThread)
                    .subscribe({ inspectionId ->
                        sberAuthModel.params = null
                        router.openMainWithId(inspectionId)
                    }) { throwable ->
                        sberAuthModel.error = throwable
                        showAuthError()
                    })

        } else {
            router.goBack()
        }
    }
}
