package ru.bradavik.asko.views

/**
 * Shows the Sber ID person's name together with progress and message output.
 */
interface SummaryView : BaseView {
    fun showOrderSummary(lastName: String, firstName: String, middleName: String)
    fun showProgressMessage(message: String)
    fun hideProgress()
    fun showMessage(title: String)
}
