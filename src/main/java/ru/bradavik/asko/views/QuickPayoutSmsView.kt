package ru.bradavik.asko.views

interface QuickPayoutSmsView : BaseView {

    fun showError(title: String, description: String)

    fun showLoading()

    fun showContent()

    /**
     * A null error clears the code field's error.
     */
    fun showSmsCodeError(error: String?)
    fun onUpPressed()
}
