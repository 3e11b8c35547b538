package ru.bradavik.asko.views

import ru.bradavik.asko.model.Item

interface CardsView : BaseView {
    fun showItems(items: List<Item>)
    /**
     * Updates the items of one inspection, unlike showItems, which supplies the whole list.
     */
    fun updateItems(inspectionId: Long, items: List<Item>, position: Int)
    fun showNoWorks()
    fun hideNoWorks()
}
