/*
 * Extends AttachmentView, so an implementer also supplies showLoading and hideLoading; it adds
 * preview, editor, dialog and snackbar operations, all abstract.
 */
package ru.bradavik.asko.views

interface EditorView : AttachmentView {
    fun showPreview()
    fun hidePreview()
    fun showEditor()
    fun hideEditor()
    fun showSaveButton()
    fun dismissDialog()
    fun showInfoDialog(lang: String)
    /**
     * Each link text comes with its own click callback.
     */
    fun showConfirmDialog(privacyText: String, onPrivacyClick: () -> Unit, termsText: String, onTermsClick: () -> Unit)
    fun showWarnText(phone: String?)
    fun showAlert(phoneNumber: String?)
    fun showSnack(text: String?)
}
