package ru.bradavik.asko.views

/**
 * Same as AgreementView, with showWarning added.
 */
interface AgreementView2 : BaseView {

    fun showContent()

    fun showAgreement(title: String, text: String)

    fun hideProgress()

    fun showWarning(text: String)
}
