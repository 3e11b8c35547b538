package ru.bradavik.asko.views

interface QuickPayoutInfoView : BaseView {

    fun hideInfo()

    /**
     * Payout details are passed as strings; isPayouted is the only flag.
     */
    fun showPayoutDetails(cardNumber: String, summaText: String, date: String, isPayouted: Boolean)

    fun showContent()

    fun showPayoutError(title: String, text: String)

    fun showInfo()

    fun hideContent()
}
