package ru.bradavik.asko.views

/**
 * The retry control has its own show and hide pair, separate from the error dialog.
 */
interface ErrorView : BaseView {
    fun showErrorDialog(title: String, text: String)
    fun hideRetry()
    fun showRetry()
    fun hideProgress()
}
