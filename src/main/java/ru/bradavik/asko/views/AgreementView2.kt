/*
 * Screen contract with content, progress and error states that also loads a page from a URL.
 */
package ru.bradavik.asko.views

interface AgreementView2 : BaseView {

    fun showContent()

    fun showError(title: String, message: String)

    fun showProgress()

    fun loadPage(url: String)
}
