package ru.bradavik.asko.views

/**
 * The title and the agreement text are set by separate calls.
 */
interface InspectionAgreementView : BaseView {

    fun showAgreement(text: String)

    fun hideLoader()

    fun showAgreementError(text: String)

    fun showAgreementTitle(text: String)

    fun showLoader()
}
