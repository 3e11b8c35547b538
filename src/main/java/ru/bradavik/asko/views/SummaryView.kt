package ru.bradavik.asko.views

/**
 * Shows support contact details together with progress, error and message output.
 */
interface SummaryView : BaseView {
    fun showSupportInfo(email: String, phone: String, text: String)
    fun showProgress()
    fun showError(message: String)
    fun showMessage(message: String)
}
