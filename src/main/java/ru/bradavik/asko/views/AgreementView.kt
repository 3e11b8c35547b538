/*
 * Screen contract with content and loading states and an error whose message may be null.
 */
package ru.bradavik.asko.views

interface AgreementView : BaseView {

    fun showContent()

    fun setError(title: String, message: String?)

    fun showLoading()
}
