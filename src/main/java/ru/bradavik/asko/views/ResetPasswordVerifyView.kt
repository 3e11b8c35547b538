package ru.bradavik.asko.views

/**
 * Code and phone errors have separate methods; clearCode is separate from both.
 */
interface ResetPasswordVerifyView : BaseView {

    fun setPhone(phone: String)

    fun hideLoader()

    fun showCodeError(title: String)

    fun showPhoneError(title: String)

    fun clearCode()
}
