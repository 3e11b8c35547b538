package ru.bradavik.asko.views

/**
 * Adds a group title and a group-level error to DynamicFieldView.
 */
interface GroupView : DynamicFieldView {
    fun showGroupTitle(title: String)
    fun showGroupError(title: String, text: String)
}
