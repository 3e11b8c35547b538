package ru.bradavik.asko.views

interface GroupEditView : DynamicFieldView {

    /**
     * Adds a group dialog, keyed by groupId, to DynamicFieldView.
     */
    fun showGroupDialog(groupId: String, groupTitle: String)
}
