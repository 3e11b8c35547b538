package ru.bradavik.asko.views

/**
 * A paid result and a refused result each have their own call.
 */
interface InspectionResult : BaseView {

    fun showPaid(payout: String, title: String, description: String)

    fun showRefused(title: String, text: String)

    fun showLoading()

    fun showContent()
    fun onHomeClick()
}
