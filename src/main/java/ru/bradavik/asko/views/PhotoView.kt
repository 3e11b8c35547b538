package ru.bradavik.asko.views

/**
 * Loading, the reason and the buttons each take the whole screen; showContent hides all three.
 */
interface PhotoView : BaseView {

    fun showContent()

    fun showLoading()

    fun showReason()

    fun showButtons()
}
