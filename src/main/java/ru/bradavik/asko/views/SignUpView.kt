package ru.bradavik.asko.views

/**
 * Combines AttachmentView and ErrorMessageView; each form field has its own error method.
 */
interface SignUpView : AttachmentView, ErrorMessageView {
    fun showFirstNameError(text: String)
    fun showLastNameError(text: String)
    fun setPhoneNumber(phone: String)
    fun showPasswordError(text: String)
    fun showPhoneError(text: String)
    fun showMiddleNameError(text: String)
}
