package ru.bradavik.asko.views

interface EditorView : AttachmentView {
    fun openPhotoFromCamera()
    fun takeVideo()
    fun openGallery()
    fun requestCameraPermission()
    fun showPermissionDenied()
    fun showDescription(description: String)
    /**
     * Each option comes with its own callback, so the choice comes back through those callbacks
     * rather than a return value.
     */
    fun showChoiceDialog(firstOption: String, onFirstOption: () -> Unit, secondOption: String, onSecondOption: () -> Unit)
    fun showPhoto(path: String)
    fun showVideo(path: String)
    fun showError(message: String)
    fun closeScreen()
}
