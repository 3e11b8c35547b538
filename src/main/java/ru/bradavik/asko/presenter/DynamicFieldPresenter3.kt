/*
 * Builds a dynamic form from groups of fields and feeds edits back into it. initDynamicUI picks
 * either a read-only layout, whose edit buttons open group editing, or an editable form wired with
 * click handlers from initDynamicUIWithHandlers. Pickers opened by those handlers report back
 * through onActivityResult, where the request code decides which JSON result model is parsed,
 * while date pickers report through callbacks. Both paths end in processPostModel, which shows
 * progress, resolves display text when a network update is asked for, and pushes the value into
 * dynamicUi. fieldItems reads the current values back from that same dynamicUi.
 */
package ru.bradavik.asko.presenter

import android.app.Activity
import android.content.Intent
import com.google.gson.Gson
import ru.bradavik.asko.data.network.ImageLoader
import ru.bradavik.asko.model.CheckboxesActivityResultModel
import ru.bradavik.asko.model.FieldValueModel
import ru.bradavik.asko.model.GroupModel
import ru.bradavik.asko.model.ScanResultModel
import ru.bradavik.asko.model.SelectorActivityResultModel
import ru.bradavik.asko.model.TextFieldPostModel
import ru.bradavik.asko.model.ValueModel
import ru.bradavik.asko.model.VariantModel
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection.InspectionInteractor2
import ru.bradavik.asko.inspection.PermissionsRequester
import ru.bradavik.asko.navigation.FormNavigator
import ru.bradavik.asko.views.DynamicFieldView
import ru.bradavik.asko.ui.fields.FormView
import ru.bradavik.asko.k.leftPad
import rx.Observable

abstract class DynamicFieldPresenter3<V : DynamicFieldView, R : FormNavigator>(
        dynamicFieldInteractor: InspectionInteractor2,
        presenterConfiguration: AppSchedulers,
        private val imageLoader: ImageLoader,
        private val permissionInteractor: PermissionsRequester
) : BasePresenter<V, R>() {

    /**
     * Each code tags the picker opened by a handler so onActivityResult can choose the parser for
     * its result; selector and multi-selector share one branch, as do the two scan kinds.
     */
    companion object {
        private const val REQUEST_CODE_SELECTOR = 1
        private const val REQUEST_CODE_MULTI_SELECTOR = 2
        private const val REQUEST_CODE_CHECKBOXES = 3
        private const val REQUEST_CODE_STS_SCAN = 4
        private const val REQUEST_CODE_PLATE_SCAN = 5
    }

    /**
     * Null until one of the init methods runs; every update goes through a safe call, so a result
     * arriving before a form exists changes no field.
     */
    protected var dynamicUi: FormView? = null
    private var fieldGroups: List<GroupModel> = listOf()
    private val configuration = presenterConfiguration
    var inspectionEnabled: Boolean = false
    /**
     * Read by onEditGroup when a click happens, not when the handler is built, so a later
     * initDynamicUI changes what an existing editable form sends to openGroupEdit.
     */
    private var timestamp: Long = 0

    fun initDynamicUI(value: List<GroupModel>, ts: Long, withInspection: Boolean = false, compact: Boolean): FormView {

        val ui: FormView

        // Read-only branch: builds a layout without field handlers.
        if (!withInspection) {
            // Help fields are left out of the read-only form
            fieldGroups = value.map { group ->
                group.fields = group.fields.filter { it.type != "help" }
                group
            }

            timestamp = ts
            ui = FormView.createLayout(
                    fieldGroups,
                    compact,
                    imageLoader,
                    onEditGroupButtonClick = {
                        router.openGroupEdit(ts, it, inspectionEnabled)
                    }
            )
            ui.also { dynamicUi = it }
        } else {
            // timestamp is set only after the form is built, but handlers read it at click time,
            // so they still see ts.
            ui = initDynamicUIWithHandlers(value, 0).also { dynamicUi = it }
            timestamp = ts
        }

        return ui
    }

    fun initDynamicUIWithHandlers(value: List<GroupModel>, newTimestamp: Long): FormView {
        fieldGroups = value

        // Each handler hides the keyboard right after opening the picker, not when the picked
        // result arrives.
        val onSelectorFieldClick: (String, String, List<VariantModel>, ValueModel?) -> Unit =
                { gId: String, fId: String, variants: List<VariantModel>, selectedItem: ValueModel? ->
                    router.openSelector(gId, fId, variants, selectedItem, REQUEST_CODE_SELECTOR)
                    view.hideKeyboard()
                }

        val onSelectorSearchClick: (String, String, List<VariantModel>, ValueModel?) -> Unit =
                { gId: String, fId: String, variants: List<VariantModel>, selectedItem: ValueModel? ->
                    router.openMultiSelector(gId, fId, variants, selectedItem, REQUEST_CODE_MULTI_SELECTOR)
                    view.hideKeyboard()
                }

        val onCheckboxesClick: (String, String, List<VariantModel>, ValueModel?) -> Unit =
                { gId: String, fId: String, variants: List<VariantModel>, selectedItem: ValueModel? ->
                    router.openCheckboxes(gId, fId, variants, selectedItem, REQUEST_CODE_CHECKBOXES)
                    view.hideKeyboard()
                }

        val onRadioButtonsClick: () -> Unit = {
            view.hideKeyboard()
        }

        val onDateFieldClick: (String, String, List<VariantModel>, ValueModel?) -> Unit =
                { gId: String, fId: String, _: List<VariantModel>, selectedItem: ValueModel? ->
                    router.selectDate(selectedItem?.value) { y, m, d ->
                        val value = "$y-${m.toString().leftPad("0")}-${d.toString().leftPad("0")}"
                        val v = ValueModel(value = value)
                        // Date results skip onActivityResult and go straight to processPostModel.
                        processPostModel(TextFieldPostModel(gId, fId, v), v)
                    }
                    view.hideKeyboard()
                }

        val onDateTimeFieldClick: (String, String, List<VariantModel>, ValueModel?) -> Unit =
                { gId: String, fId: String, _: List<VariantModel>, selectedItem: ValueModel? ->
                    router.selectDateTime(selectedItem?.value) { y, m, d, hh, mm, ss ->
                        val value = "$y-${m.toString().leftPad("0")}-${d.toString().leftPad("0")} ${hh.toString().leftPad("0")}:${mm.toString().leftPad("0")}:${ss.toString().leftPad("0")}"
                        val v = ValueModel(value = value)
                        processPostModel(TextFieldPostModel(gId, fId, v), v)
                    }
                    view.hideKeyboard()
                }

        val onDateSetFieldClick: (String, String, ValueModel?) -> Unit =
                { gId: String, fId: String, selectedItem: ValueModel? ->
                    router.selectDate(selectedItem?.value) { y, m, d ->
                        val value = "$y-${m.toString().leftPad("0")}-${d.toString().leftPad("0")}"
                        // Unlike the other date handlers, this writes the date into selectedItem
                        // itself and updates the field directly, with no progress indicator or
                        // text lookup; when selectedItem is null the field gets a null value with
                        // the date text.
                        selectedItem?.value = value
                        selectedItem?.text = value
                        dynamicUi?.onFieldChanged(gId, fId, selectedItem, value)
                    }
                    view.hideKeyboard()
                }

        val onEditGroup: (String) -> Unit = {
            router.openGroupEdit(timestamp, it, inspectionEnabled)
        }

        // The scanner opens only after camera permission is granted; on refusal an error text is
        // shown instead, and the keyboard is hidden at once either way.
        val onStsFullScanClick: (String, String) -> Unit = { gId, fId ->
            permissionInteractor.requestCameraPermission().subscribe({
                router.openScan(gId, fId, "rus.sts.new", REQUEST_CODE_STS_SCAN)
            }, {
                view.showErrorText("Недостаточно прав доступа")
            })
            view.hideKeyboard()
        }

        val onPlateFullScanClick: (String, String) -> Unit = { gId, fId ->
            permissionInteractor.requestCameraPermission().subscribe({
                router.openScan(gId, fId, "plate", REQUEST_CODE_PLATE_SCAN)
            }, {
                view.showErrorText("Недостаточно прав доступа")
            })
            view.hideKeyboard()
        }

        // The returned form is also stored in dynamicUi, so the handlers above and
        // processPostModel act on it.
        return FormView.create(
                fieldGroups,
                true,
                imageLoader,
                onSelectorFieldClick,
                onSelectorSearchClick,
                onCheckboxesClick,
                onRadioButtonsClick,
                onDateFieldClick,
                onDateTimeFieldClick,
                onDateSetFieldClick,
                onEditGroup,
                onStsFullScanClick,
                onPlateFullScanClick
        ).also { dynamicUi = it }
    }

    /**
     * Observable.just takes its value when called, so formatPostValue runs on the thread that
     * calls this method; subscribeOn in processPostModel moves only the delivery. A null dynamicUi
     * yields an empty string.
     */
    protected fun getTextObservable(postModel: TextFieldPostModel): Observable<String> =
            Observable.just(dynamicUi?.formatPostValue(postModel) ?: "")

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Cancelled or failed pickers leave the form unchanged.
        if (resultCode == Activity.RESULT_OK) {

            var postModel: TextFieldPostModel? = null
            var valueModel: ValueModel? = null

            when (requestCode) {
                REQUEST_CODE_SELECTOR,
                REQUEST_CODE_MULTI_SELECTOR -> {
                    // Each picker returns its result as JSON in the "extra_data_json" extra,
                    // parsed into the model for that request code.
                    val json = data?.getStringExtra("extra_data_json")
                    val result = Gson().fromJson(json, SelectorActivityResultModel::class.java)
                    valueModel = result.valueModel
                    postModel = TextFieldPostModel(result.groupId, result.fieldId, result.valueModel)
                }

                REQUEST_CODE_CHECKBOXES -> {
                    val json = data?.getStringExtra("extra_data_json")
                    val result = Gson().fromJson(json, CheckboxesActivityResultModel::class.java)
                    valueModel = result.valueModel
                    postModel = TextFieldPostModel(result.groupId, result.fieldId, result.valueModel)
                }

                REQUEST_CODE_STS_SCAN,
                REQUEST_CODE_PLATE_SCAN -> {
                    val json = data?.getStringExtra("extra_data_json")
                    val result = Gson().fromJson(json, ScanResultModel::class.java)
                    valueModel = result.valueModel
                    // Scan results pass false, so processPostModel skips the text lookup and sets
                    // the field with empty text.
                    postModel = TextFieldPostModel(result.groupId, result.fieldId, result.valueModel, false)
                }
            }

            // postModel stays null for request codes not listed above, so those results are
            // ignored.
            if (postModel != null) {
                processPostModel(postModel, valueModel)
            }
        }
    }

    /**
     * Shows progress, then shows content again on every path: after the text arrives, after an
     * error, or at once when no network update is requested.
     */
    private fun processPostModel(postModel: TextFieldPostModel, valueModel: ValueModel?) {

        view.showProgress()

        if (postModel.withNetworkUpdate) {
            // Resolve the display text for the posted value before updating the field

            val subscription = getTextObservable(postModel)
                    .subscribeOn(configuration.backgroundThread)
                    .observeOn(configuration.mainThread)
                    .subscribe({ text ->

                        view.showContent()
                        // The resolved text is stored in valueModel as well as passed to the form,
                        // so both carry the same display text.
                        valueModel?.text = text
                        dynamicUi?.onFieldChanged(postModel.groupId, postModel.fieldId, valueModel, text)

                    }, {

                        // On failure the field is left unchanged and only an error message is
                        // shown.
                        view.showContent()
                        it.printStackTrace()
                        view.showErrorText("Ошибка загрузки данных")

                    })

            // Registered through BasePresenter's addSubscription.
            addSubscription(subscription)

        } else {

            view.showContent()
            // Passes empty display text; the form gets only valueModel for this field.
            dynamicUi?.onFieldChanged(postModel.groupId, postModel.fieldId, valueModel, "")
        }
    }

    /**
     * Collected from the current form on each read; empty before any form has been built.
     */
    val fieldItems: List<FieldValueModel>
        get() = dynamicUi?.collectValues() ?: listOf()

}
