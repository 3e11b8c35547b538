package ru.bradavik.asko.views

import ru.bradavik.asko.model.Item

interface CardsView : BaseView {
    fun showCards(cards: List<Item>)
    /**
     * Shows the items with one selected, unlike showCards, which only replaces the list.
     */
    fun showCardsPaged(selectedId: Long, items: List<Item>, i: Int)
    fun hideCards()
    fun showCardsEmpty()
}
