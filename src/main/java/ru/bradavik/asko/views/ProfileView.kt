/*
 * Extends DynamicFieldView with display calls for phone, amounts, addresses, contacts, inspections
 * and buttons. Every member is abstract, and hideKeyboard is redeclared with override so it stays
 * abstract here.
 */
package ru.bradavik.asko.views

import ru.bradavik.asko.model.MediaFileModel
import ru.bradavik.asko.ui.fields.FormView

interface ProfileView : DynamicFieldView {
    fun showPhone(title: String)
    fun showAmount(name: String, amount: Float)
    override fun hideKeyboard()
    fun openDetails()
    fun setButtonsEnabled(show: Boolean, locked: Boolean)
    fun hideButtons()
    fun showAddress(name: String, date: String, message: String?, isOffline: Boolean)
    fun showVersion()
    fun showSplash()
    fun showPair(title: String, message: String?)
    fun showBanner()
    /**
     * Takes the same parameters, in the same order, as showAddress.
     */
    fun showContact(name: String, date: String, message: String?, isOffline: Boolean)
    fun showWelcome()
    fun showTitle(text: String)
    /**
     * Takes the FormView from ru.bradavik.asko.ui.fields, not the ru.bradavik.asko.views.FormView
     * interface of the same name.
     */
    fun showInspection(inspectionId: Long, title: String, items: List<MediaFileModel>, isRetry: Boolean, showButton: Boolean, formView: FormView?)
    fun showRetryButton()
    fun onHomeClick()
    fun showError(title: String, message: String)
}
