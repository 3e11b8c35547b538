package ru.bradavik.asko.views

/**
 * The repeat control has its own show and hide pair, separate from the error text.
 */
interface ErrorView : BaseView {
    fun showError(title: String, description: String)
    fun hideRepeatButton()
    fun showRepeatButton()
    fun showLoading()
}
