package ru.bradavik.asko.views

/**
 * The sign button has a show and hide pair; date and name are plain strings.
 */
interface InspectionAgreementView2 : BaseView {

    fun showSignButton()

    fun hideLoader()

    fun hideSignButton()

    fun showDate(date: String)

    fun showLoader()

    fun showName(text: String)
}
