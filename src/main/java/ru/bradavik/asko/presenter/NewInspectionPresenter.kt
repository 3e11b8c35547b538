/*
 * Builds the form for one object category of a new inspection, then either submits it or stores
 * its values back on the router. onStart shows progress and calls populateFields, which filters
 * fieldValues by objectType, copies values stored earlier for that category into matching fields,
 * and renders the form. 100 ms later it renders once more and reveals the content. submit checks
 * for an invalid field before posting values through the interactor, and openObjectScreen either
 * confirms cancelling or saves the values and pops back.
 */
package ru.bradavik.asko.presenter

import android.os.Handler
import ru.bradavik.asko.db.error.OutdatedVersionException
import ru.bradavik.asko.db.error.ResponseException
import ru.bradavik.asko.model.GroupModel
import ru.bradavik.asko.data.network.ImageLoader
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection.InspectionInteractor2
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.inspection.NewInspectionInteractor
import ru.bradavik.asko.inspection.PermissionsRequester
import ru.bradavik.asko.navigation.InspectionNavigator
import ru.bradavik.asko.views.DynamicInspectionView

class NewInspectionPresenter(
        private val presenterConfiguration: AppSchedulers, private val newInspectionOfflineInteractor: NewInspectionInteractor, dynamicFieldInteractor: InspectionInteractor2, imageLoader: ImageLoader, permissionInteractor: PermissionsRequester, private val resourceProvider: LocalizedStrings) : DynamicFieldPresenter3<DynamicInspectionView, InspectionNavigator>(dynamicFieldInteractor, presenterConfiguration,imageLoader, permissionInteractor) {
    var parentId: Long = 0

    var editable = false
    var tabIndex = 0
    var objectType = ""

    var fieldValues = listOf<GroupModel>()
    private var filteredFields = listOf<GroupModel>()

    private fun showError(e: Throwable) {
        val title = resourceProvider.error
        val subtitle = resourceProvider.errorLoadingData
        if (e is ResponseException) {
            router.showInspectionAlert(title, e.errorMessage ?: subtitle)
        } else {
            router.showInspectionAlert(title, subtitle)
        }
    }

    /**
     * show = true schedules exactly one delayed second pass with show = false, which re-renders
     * and then calls showContent; that second pass schedules nothing further.
     */
    private fun populateFields(show: Boolean = true) {
        filteredFields = fieldValues.filter { field ->  field.category == objectType }
        // Fill the groups of this category with the values already entered for it
        val values = router.getCategoryFields(objectType)
        for (value in values) {
            val groups: List<GroupModel> = filteredFields.filter {    it.id == value.groupId }
            for (fields in groups.map { it.fields }) {
                // first requires a field with value.fieldId in every group matching value.groupId,
                // and it throws NoSuchElementException otherwise.
                val filteredField = fields.first { it.id == value.fieldId }
                filteredField.value = value.value
            }
        }
        val form = initDynamicUI(filteredFields, parentId, true, true)
        try {
            view.showDynamicUI(form)
            if (show) {
                val handler = Handler()
                handler.postDelayed({
                    populateFields(false)
                    view.showContent()
                }, 100)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Only showDynamicUI and the handler post are inside the try; an
            // OutdatedVersionException shows its own title and details, and anything else shows a
            // generic build error.
            if (e is OutdatedVersionException) {
                router.showInspectionAlert(e.title, e.details, false)
            } else {
                router.showInspectionAlert(resourceProvider.error,resourceProvider.newInspectionFormUnknownBuildUiError,false)
            }
        }
    }

    fun openObjectScreen() {
        // && binds tighter than ||, so the alert appears for "object", or for "people" when no
        // field has category "object". For example, "people" with an "object" group present takes
        // the else branch and saves the values.
        if (objectType == "object" || objectType == "people" && fieldValues.none { it.category == "object" })
        {
            router.showAlert(resourceProvider.warning, resourceProvider.newInspectionUnsavedCancelEdit,
                    resourceProvider.newInspectionFormYesCancel,
                        {
                            // On confirm, a positive parentId reopens the inspection detail, while
                            // zero or less closes the new-inspection screen.
                            if (parentId > 0)
                                router.openInspectionDetail(parentId, editable)
                            else
                                router.closeNewInspection()
                        },
                    false,resourceProvider.newInspectionFormNoContinue, null)
        }
        else
        {
            val fields = dynamicUi?.collectValues() ?: emptyList()

            router.setValueFields(objectType, fields)
            router.popBackStack()

        }

    }
    fun submit() {
        view.showProgress()
        // A non-null label means some field fails validation; the alert names that field and
        // nothing is posted.
        val first = dynamicUi?.findFirstInvalidFieldLabel()
        if (first != null)
        {
            view.showContent()
            router.showAlert(resourceProvider.warning,resourceProvider.getNewInspectionFieldRequiredForInput(first),resourceProvider.ok,null,false,null,null)
            return
        }

        val fields = dynamicUi?.collectValues() ?: emptyList()
        val subscription = newInspectionOfflineInteractor.postFormForNewInspection(parentId, fields)
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
                .subscribe({
                    // Values are stored on the router only after the post succeeds, and then the
                    // groups screen opens with the same tabIndex.
                    router.setValueFields(objectType, fields)
                    router.showInspectionGroups(parentId, editable, fieldValues, tabIndex)
                }, {
                    view.showContent()
                    it.printStackTrace()
                    showError(it)
                })
        addSubscription(subscription)
    }

    fun hideLoading() {
        view.showContent()
    }

    override fun onStart() {
        super.onStart()
        view.showProgress()

        populateFields()
    }
}
