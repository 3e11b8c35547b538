package ru.bradavik.asko.views

/**
 * lockForm and unlockForm form a pair; setPhoneError takes a nullable String.
 */
interface LoginView : AttachmentView {

    fun setPhone(phone: String?)

    fun setRuleChecked(checked: Boolean)

    fun showInfo(info: String?)
    fun setPhoneError(error: String?)
    fun lockForm()

    fun unlockForm()

    fun ignoreEvent()
}
