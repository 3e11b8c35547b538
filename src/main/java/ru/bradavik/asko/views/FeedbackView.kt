package ru.bradavik.asko.views

/**
 * Besides display methods, it has getInputText and isCatchScreenshotChecked for reading input back.
 */
interface FeedbackView : BaseView {

    fun showContent()

    fun getInputText(): String

    fun isCatchScreenshotChecked(): Boolean

    fun showProgress()

    fun hideProgress()

    fun showError(title: String, message: String?)
}
