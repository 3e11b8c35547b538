package ru.bradavik.asko.views

/**
 * The phone and SMS code errors are set by separate calls.
 */
interface InspectionAgreementView : BaseView {

    fun showLastPhone(lastPhone: String)

    fun showProgress()

    fun showPhoneError(message: String?)

    fun showSmsCodeError(message: String?)

    fun showContent()
}
