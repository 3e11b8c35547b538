/*
 * Adds a title and two titled error calls to DynamicFieldView.
 */
package ru.bradavik.asko.views

interface GroupView : DynamicFieldView {
    fun showTitle(title: String)
    fun showErrorMessage(title: String, message: String)

    fun showError(title: String, message: String)
}
