package ru.bradavik.asko.views

interface QuickPayoutInfoView : BaseView {

    fun showLoading()

    /**
     * Payout details are passed as strings; isAgreed is the only flag.
     */
    fun showPayoutInfo(fio: String, agreementHint: String, agreementMainText: String, isAgreed: Boolean)

    fun showContent()

    fun showError(title: String, text: String)

    fun enableAgreeButton()

    fun disableAgreeButton()
    fun showTitle(title: String)
    fun onHomeClick()
}
