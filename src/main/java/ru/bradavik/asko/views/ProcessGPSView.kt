package ru.bradavik.asko.views

/**
 * The title and the error are separate text slots; progress has its own method.
 */
interface ProcessGPSView : BaseView {
    fun showTitle(title: String)
    fun showProgress()
    fun showError(error: String)
}
