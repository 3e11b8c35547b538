/*
 * Standalone error contract, not a BaseView, that shows a titled message or hides it.
 */
package ru.bradavik.asko.views

interface ErrorMessageView {

    fun showErrorMessage(title: String, message: String)

    fun hideError()
}
