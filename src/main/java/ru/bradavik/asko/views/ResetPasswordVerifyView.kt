package ru.bradavik.asko.views

/**
 * Code and password errors have separate methods; the progress shows a waiting text.
 */
interface ResetPasswordVerifyView : BaseView {

    fun showPasswordError(error: String?)

    fun showSmsCodeError(error: String?)

    fun showProgress(waitingText: String)

    fun hideProgress()

    fun showPermissionError()
}
