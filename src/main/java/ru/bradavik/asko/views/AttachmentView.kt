package ru.bradavik.asko.views

/**
 * Base of the login and sign-up views, which inherit showLoading and hideLoading from here.
 */
interface AttachmentView : BaseView {
    fun showLoading(waitingText: String)
    fun hideLoading()
}
