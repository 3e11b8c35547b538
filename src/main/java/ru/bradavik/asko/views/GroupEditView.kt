package ru.bradavik.asko.views

interface GroupEditView : DynamicFieldView {

    /**
     * Adds an error message with no retry to DynamicFieldView.
     */
    fun showErrorMessage(title: String, message: String)

    fun showError(title: String, message: String)
}
