package ru.bradavik.asko.presenter

import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent
import ru.bradavik.asko.model.InspectionRequestModel
import ru.bradavik.asko.model.Item
import ru.bradavik.asko.navigation.FinishNavigator3
import ru.bradavik.asko.views.CardsView
import rx.Observable

abstract class ItemListPresenter(requestModel: InspectionRequestModel) : BasePresenter<CardsView, FinishNavigator3>() {
    var selectedId: Long = 0
    var items: Map<Long, Item?> = emptyMap()

    abstract fun selectItem(id: Long)

    // Does nothing by default; subclasses may react to the typed text.
    open fun onTextChangeEvents(textChangeEvents: Observable<TextViewTextChangeEvent>) {}

    override fun onStart() {
        view.showCardsEmpty()
        // indexOf returns -1 when selectedId is not a key, for example the default 0. That value
        // is passed to the view unchanged.
        val index = items.filterValues { it != null }.keys.indexOf(selectedId)
        val cardsModel: MutableList<Item?> = ArrayList()
        // Values follow the same iteration order as keys, so index points at the selected item in
        // this list once nulls are removed.
        cardsModel.addAll(items.values)
        view.showCardsPaged(selectedId, cardsModel.filterNotNull(), index)
    }

}
