package ru.bradavik.asko.views

/**
 * Message and status are separate text slots; the enabled state has its own method.
 */
interface ProcessGPSView : BaseView {
    fun showGpsEnabled()
    fun showGpsMessage(message: String)
    fun showGpsStatus(message: String)
}
