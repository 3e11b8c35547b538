package ru.bradavik.asko.views

/**
 * Base of EditorView, which inherits showProgress and showMessage from here.
 */
interface AttachmentView : BaseView {
    fun showProgress()
    fun showMessage(message: String)
}
