/*
 * Lets the user pick a car brand from a list filtered by typed text. Selecting a brand writes its
 * id into the shared InspectionRequestModel, clears the choices that depend on the brand and
 * closes the screen.
 */
package ru.bradavik.asko.presenter

import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent
import ru.bradavik.asko.model.InspectionRequestModel
import ru.bradavik.asko.model.Item
import ru.bradavik.asko.domain.AppSchedulers
import rx.Observable
import rx.functions.Action1
import rx.functions.Func1

class SearchRequestPresenter
internal constructor(private val requestModel: InspectionRequestModel, presenterConfiguration: AppSchedulers) : ItemListPresenter(requestModel) {

    override fun onStart() {
        super.onStart()
        // The cards are hidden here; the text-change subscription below is what shows them.
        view.hideCards()
    }

    override fun selectItem(itemId: Long) {
        requestModel.objectRequestModel.carRequest.brandId = itemId
        requestModel.serviceModel = null
        val carRequest = requestModel.objectRequestModel.carRequest
        // Model, generation and year belong to the previous brand, so they are reset to 0 and the
        // service choice is dropped.
        carRequest.modelId = 0
        carRequest.generation = 0
        carRequest.year = 0
        router.finishActivity()
    }

    override fun onTextChangeEvents(textChangeEvents: Observable<TextViewTextChangeEvent>) {
        super.onTextChangeEvents(textChangeEvents)
        addSubscription(textChangeEvents
                .map(TextChangeMapper())
                .map { searchText ->
                    val filtered = ArrayList<Item>()
                    for (item in items.values.filterNotNull()) {
                        if (item.name.lowercase().contains(searchText.lowercase())) {
                            filtered.add(item)
                        }
                    }
                    filtered
                }
                .subscribe({ items -> view.showCards(items) }, ErrorConsumer()))
    }

    private class TextChangeMapper : Func1<TextViewTextChangeEvent, String> {
        override fun call(onTextChangedEvent: TextViewTextChangeEvent): String {
            return onTextChangedEvent.text().toString()
        }
    }

    private class ErrorConsumer : Action1<Throwable> {
        override fun call(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }
}
