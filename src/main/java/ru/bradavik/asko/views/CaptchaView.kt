package ru.bradavik.asko.views

interface CaptchaView : BaseView {
    fun loadCaptcha()
    fun clearCaptchaInput()
    fun showInvalidCaptcha()
    fun showCaptchaImage(imageUrl: String)
    fun showProgress()
    fun hideProgress()
    fun enableSubmitButton()
    fun disableSubmitButton()
    fun closeScreen()
    /**
     * Connection failure has its own call, separate from showInvalidCaptcha.
     */
    fun showConnectionError()
}
