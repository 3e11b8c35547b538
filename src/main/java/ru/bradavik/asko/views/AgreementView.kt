package ru.bradavik.asko.views

/**
 * Same members as AgreementView2, except that one also has showWarning.
 */
interface AgreementView : BaseView {

    fun showContent()

    fun showAgreement(title: String, text: String)

    fun hideProgress()
}
