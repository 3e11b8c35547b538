/*
 * Shows InstructionResultModel items, which are editable and not compact unless the caller says
 * otherwise.
 */
package ru.bradavik.asko.views

import ru.bradavik.asko.model.InstructionResultModel

interface ItemsView : BaseView {

    fun displayItems(items: List<InstructionResultModel>, isEditable: Boolean = true, isCompact: Boolean = false)

    fun showContent()

    fun showProgress()
    fun onHomePressed()
}
