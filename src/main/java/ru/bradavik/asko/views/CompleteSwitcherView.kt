/*
 * Screen contract for finishing a process: a header, a complete switch, an add-process button and
 * the process results, with progress, content and error states. Hide and disable calls remove or
 * lock parts of the screen separately.
 */
package ru.bradavik.asko.views

import ru.bradavik.asko.model.MediaFileModel
import ru.bradavik.asko.model.ProcessResultModel
import ru.bradavik.asko.ui.fields.FormView

interface CompleteSwitcherView : BaseView {

    fun showProcessHeader(name: String, addingDescription: String)

    fun hideCompleteProcess()

    /**
     * isDisabled defaults to false, so callers pass it only for a disabled switch.
     */
    fun showCompleteSwitcher(text: String, isChecked: Boolean, isDisabled: Boolean = false)

    fun hideAddProcessButton()

    /**
     * form is nullable, so results can be shown without a FormView, and files is passed as a
     * MutableList.
     */
    fun showProcessResult(processResultModel: ProcessResultModel, name: String, files: MutableList<MediaFileModel>, form: FormView?, processButtonText: String, retakeText: String)

    fun showApplyStepLayout()

    fun showContent()

    fun showError(title: String, message: String)

    fun showProgress()

    fun showApplyDoneLayout()

    fun showTitle(title: String)

    fun disableAddProcessButton()

    fun clearProcessResults()

    fun hideProcessInformation()
}
