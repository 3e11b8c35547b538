package ru.bradavik.asko.views

/**
 * lockForm and unlockForm form a pair; setPhoneError takes a plain String.
 */
interface LoginView : AttachmentView {

    fun setPhone(phone: String)

    fun setRuleChecked(isChecked: Boolean)

    fun showInfo(text: String)
    fun setPhoneError(errorMessageModel: String)
    fun lockForm()

    fun unlockForm()

    fun ignoreEvent()
}
