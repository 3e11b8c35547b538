/*
 * Ten show and hide operations a presenter calls on this view, all abstract, so an implementation
 * must supply each one.
 */
package ru.bradavik.asko.views

interface CaptchaView : BaseView {
    fun showPlainText(text: String)
    fun hideProgress()
    fun showCaptcha()
    fun hideCaptcha()
    fun dismissAll()
    fun showLastUpdate()
    fun hideLastUpdate()
    fun showSpinner()
    fun showRetryList()
    fun hideSpinner2()
}
