/*
 * Two abstract calls: one shows a time-based status message and the other toggles a busy state.
 */
package ru.bradavik.asko.views

interface StatusView : BaseView {
    fun showStatusMessage(time: String)
    fun setBusy(busy: Boolean)
}
