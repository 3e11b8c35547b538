package ru.bradavik.asko.views

/**
 * A result can be shown inline through showResult or as a dialog through showResultDialog.
 */
interface InspectionResult : BaseView {

    fun showContent()

    fun hideContent()

    fun showResult(title: String, text: String, comment: String)

    fun showResultDialog(title: String, message: String)
}
