package ru.bradavik.asko.views

/**
 * The loader and the photo picker are toggled on their own through separate pairs.
 */
interface PhotoView : BaseView {

    fun showLoader()

    fun hideLoader()

    fun showPhotoPicker()

    fun hidePhotoPicker()
}
