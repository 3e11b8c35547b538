package ru.bradavik.asko.views

import ru.bradavik.asko.model.MediaFileModel
import ru.bradavik.asko.model.ProcessResultModel
import ru.bradavik.asko.ui.fields.FormView

interface CompleteSwitcherView : BaseView {

    fun showContent()

    fun hideContent()

    /**
     * isComplete defaults to false, so callers pass it only for a completed state.
     */
    fun showCompleteSwitcher(hint: String, shouldShow: Boolean, isComplete: Boolean = false)

    fun showSwitcherTitle(hint: String, value: String)

    fun hideSwitcher()

    /**
     * The result arrives in one call, together with its media files, a form and two more strings.
     */
    fun showResult(
        result: ProcessResultModel,
        hint: String,
        result1: List<MediaFileModel>,
        result2: FormView,
        result3: String,
        result4: String
    )

    fun showCamera()

    fun hideCamera()

    fun hideFields()

    fun showFields()

    fun showStatusText(silence: String)

    fun hideRetake()

    fun showRetake()

    fun showInfoDialog(title: String, message: String)
}
