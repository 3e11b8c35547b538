/*
 * Runs one dynamic form inside a process. The screen first passes in the process and form ids, the
 * field ids, the edit and skip flags and the ProcessModel through the assign-named setters.
 * onStart then builds the form from processModel.forms and hands it to the view. submit either
 * alerts on the first invalid field or packs the collected values into a ProcessDataModel and
 * sends every stored setting on to the tutorial route. setProcessModel must run before onStart,
 * because processModel is lateinit and reading it earlier throws.
 */
package ru.bradavik.asko.presenter

import ru.bradavik.asko.model.ProcessDataModel
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.data.network.ImageLoader
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection.InspectionInteractor2
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.inspection.PermissionsRequester
import ru.bradavik.asko.navigation.ProcessTutorialNavigator
import ru.bradavik.asko.views.NewInspectionProcessContract

class DynamicFormPresenter(
    dynamicFieldInteractor: InspectionInteractor2,
    permissionInteractor: PermissionsRequester,
    imageLoader: ImageLoader,
    presenterConfiguration: AppSchedulers,
    private val resourceProvider: LocalizedStrings
) : DynamicFieldPresenter3<NewInspectionProcessContract, ProcessTutorialNavigator>(
    dynamicFieldInteractor,
    presenterConfiguration,
    imageLoader,
    permissionInteractor
) {

    var processId: Long = 0

    /**
     * May stay null; submit passes it to the router unchanged.
     */
    var fieldIds: Array<String>? = null
    var allowEdit: Boolean = false
    var allowSkip: Boolean = false
    var formId: Long = 0

    /**
     * Nothing checks whether this is initialized; onStart reads it directly.
     */
    lateinit var processModel: ProcessModel

    /* The setters the process form screen calls (under other JVM names than the properties'). */
    @JvmName("assignProcessId") fun setProcessId(value: Long) { processId = value }
    @JvmName("assignFieldIds") fun setFieldIds(value: Array<String>?) { fieldIds = value }
    @JvmName("assignAllowEdit") fun setAllowEdit(value: Boolean) { allowEdit = value }
    @JvmName("assignAllowSkip") fun setAllowSkip(value: Boolean) { allowSkip = value }
    @JvmName("assignFormId") fun setFormId(value: Long) { formId = value }
    @JvmName("assignProcessModel") fun setProcessModel(value: ProcessModel) { processModel = value }

    fun submit() {
        // With no dynamic UI this is null, so the check passes and submit goes on with an empty
        // field list.
        val firstInvalidFieldName = dynamicUi?.findFirstInvalidFieldLabel()

        if (firstInvalidFieldName != null) {
            router.showAlert(
                resourceProvider.warning,
                resourceProvider.getGroupEditRequiredFieldMessageWithName(firstInvalidFieldName),
                resourceProvider.ok
            )
            // Stops here so that an incomplete form never reaches the tutorial route.
            return
        }

        val fields = dynamicUi?.collectValues() ?: listOf()

        // The form id, not processId, is stored as oldProcessId; processId is passed separately to
        // the router.
        val processDataModel =
            ProcessDataModel(
                oldProcessId = formId,
                fields = fields
            )

        router.openProcessTutorial(processId, fieldIds, allowEdit, allowSkip, processDataModel, processModel)
    }

    override fun onStart() {

        // Init dynamic form
        val formView = initDynamicUI(processModel.forms, processId, withInspection = true, compact = true)

        // The form is built in compact mode with inspection enabled before it is shown.
        view.showDynamicUI(formView)

    }
}
