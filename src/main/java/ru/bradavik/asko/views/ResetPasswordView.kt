/*
 * Joins AttachmentView and ErrorMessageView and adds a phone value and a nullable phone error.
 */
package ru.bradavik.asko.views

interface ResetPasswordView : AttachmentView, ErrorMessageView {

    fun showPhoneError(error: String?)

    fun setPhone(value: String?)
}
