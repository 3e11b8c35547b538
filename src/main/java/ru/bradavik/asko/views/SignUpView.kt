/*
 * Sign-up contract built on AttachmentView and ErrorMessageView, with one nullable error setter
 * per field.
 */
package ru.bradavik.asko.views

interface SignUpView : AttachmentView, ErrorMessageView {
    fun showFirstNameError(s: String?)
    fun showLastNameError(s: String?)
    fun setPhoneNumber(s: String?)
    fun showPasswordError(s: String?)
    fun showPhoneError(s: String?)
    fun showMiddleNameError(s: String?)
}
