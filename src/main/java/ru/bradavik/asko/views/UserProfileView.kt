package ru.bradavik.asko.views

/**
 * Adds an error with a title to DynamicFieldView.
 */
interface UserProfileView : DynamicFieldView {

    fun showError(title: String, message: String)
}
