package ru.bradavik.asko.views

/**
 * The accept button has an enable and disable pair; the text and the checkbox label are plain
 * strings.
 */
interface InspectionAgreementView2 : BaseView {

    fun showText(text: String)

    fun setCheckBoxText(text: String)

    fun disableAccept()

    fun enableAccept()

    fun showProgress()

    fun showContent()
}
