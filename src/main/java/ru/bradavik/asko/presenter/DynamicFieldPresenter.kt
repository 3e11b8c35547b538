/*
 * Loads one inspection group for dynamicFieldId and fieldValue, builds its editable UI with the
 * inherited initDynamicUI, and saves the edited fields back. onStart picks the interactor with
 * inspectionEnabled and then loads. That means both ids must be set before onStart, and
 * processField or reloadField must not run before it, because the lateinit interactor is only
 * assigned there. Requests run on the background scheduler and report results on the main one.
 */
package ru.bradavik.asko.presenter

import ru.bradavik.asko.data.network.ImageLoader
import ru.bradavik.asko.db.error.OutdatedVersionException
import ru.bradavik.asko.db.error.ResponseException
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection.InspectionInteractor2
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.inspection.PermissionsRequester
import ru.bradavik.asko.navigation.ResultNavigator2
import ru.bradavik.asko.presentation.di.InteractorSelector
import ru.bradavik.asko.views.GroupEditView

class DynamicFieldPresenter(private val offlineFactory: InteractorSelector,
                            parentDynamicFieldInteractor: InspectionInteractor2,
                            private val presenterConfiguration: AppSchedulers,
                            imageLoader: ImageLoader,
                            permissionInteractor: PermissionsRequester,
                            private val resourceProvider: LocalizedStrings) :
        DynamicFieldPresenter3<GroupEditView, ResultNavigator2>(parentDynamicFieldInteractor, presenterConfiguration,  imageLoader, permissionInteractor) {

    /**
     * Chosen per start by InteractorSelector instead of using the constructor interactor, which
     * only goes to the base class.
     */
    private lateinit var dynamicFieldInteractor: InspectionInteractor2

    var dynamicFieldId: Long = 0

    var fieldValue: String = ""

    override fun onStart() {
        super.onStart()

        // Must come before loadDynamicField, which reads this lateinit field.
        dynamicFieldInteractor = offlineFactory.selectDynamicFieldInteractor(inspectionEnabled)

        loadDynamicField()
    }

    /**
     * The server message is used only for a ResponseException whose errorMessage is non-null. A
     * null message, or any other throwable, shows errorLoadingData.
     */
    private fun showError(throwable: Throwable) = view.showError(resourceProvider.error,
            if (throwable is ResponseException) throwable.errorMessage ?: resourceProvider.errorLoadingData
            else resourceProvider.errorLoadingData)

    private fun loadDynamicField() {
        view.showProgress()
        val subscription = dynamicFieldInteractor.findInspectionByGroup(dynamicFieldId, fieldValue)
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
                .subscribe({
                    view.showContent()
                    // The single loaded group is wrapped in a one-element list, and dynamicFieldId
                    // is passed as the id for the built layout.
                    val inspectionLayout = initDynamicUI(listOf(it), dynamicFieldId, withInspection = true, compact = true)
                    view.showDynamicUI(inspectionLayout)
                }, { throwable -> throwable.printStackTrace()
                    // An OutdatedVersionException shows its own title and details instead of the
                    // generic loading error.
                    if (throwable is OutdatedVersionException) view.showErrorMessage(throwable.title, throwable.details)
                    else showError(throwable)
                })
        addSubscription(subscription)
    }

    fun processField() {
        // If dynamicUi is still null, this yields null just as a fully valid form does, so the
        // save goes ahead.
        val invalidField = dynamicUi?.findFirstInvalidFieldLabel()
        if (invalidField != null) {
            // Names the first invalid field in a non-cancelable alert and stops before any request
            // or progress indicator.
            router.showAlert(resourceProvider.warning, resourceProvider.getGroupEditRequiredFieldMessage(invalidField), resourceProvider.ok, cancelable = false)
            return
        }

        view.showProgress()
        // Saves fieldItems under the same id and value used for loading. On success the screen
        // finishes without restoring content first.
        val subscription = dynamicFieldInteractor.saveInspectionFields(dynamicFieldId, fieldValue, fieldItems)
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
                .subscribe({
                    router.finishWithResult()
                }, { throwable -> throwable.printStackTrace()
                    showError(throwable)
                })
        addSubscription(subscription)
    }

    /**
     * Repeats the load with the current dynamicFieldId and fieldValue; the interactor chosen in
     * onStart is reused.
     */
    fun reloadField() {
        loadDynamicField()
    }
}
