/*
 * Presents a sorted list of variants with a text filter and returns the chosen key to the caller.
 * Assigning items sorts them by ord, onStart copies them into filteredItems, and subscribeToSearch
 * replaces filteredItems on each text change. onItemSelected indexes filteredItems, so positions
 * refer to the list last shown. saveGroupField sends the selected key, which setSelectedItem may
 * preset, back through the router with groupId and fieldId.
 */
package ru.bradavik.asko.presenter

import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent
import ru.bradavik.asko.model.ValueModel
import ru.bradavik.asko.model.VariantModel
import ru.bradavik.asko.navigation.ProcessResultNavigator
import ru.bradavik.asko.views.PlacesView

class GroupFieldsPresenter : BasePresenter<PlacesView, ProcessResultNavigator>() {
    lateinit var groupId: String
    lateinit var fieldId: String

    var singleMode = false

    private var selectedItemId: String? = null

    var items: List<VariantModel> = listOf()
        set(value) {
            // Sorting happens on every assignment, so the stored list is always in ord order;
            // compareValues puts a null ord first, and the sort keeps equal ord values in their
            // given order.
            field = value.sortedWith(ItemComparator())
        }

    private var filteredItems: List<VariantModel> = listOf()

    override fun onStart() {
        super.onStart()
        filteredItems = items
        view.showPlaces(items)
        if (singleMode) {
            view.hideNotice()
        } else
            view.showEmptyState2()
    }

    fun saveGroupField() {
        router.returnResult(groupId, fieldId, ValueModel(value = selectedItemId))
    }

    fun onItemSelected(position: Int) {
        val item = filteredItems[position]
        // A null key shows an empty notice and stores null as the selection.
        view.showNotice(item.key ?: "")
        selectedItemId = item.key
    }

    fun setSelectedItem(valueModel: ValueModel?) {
        selectedItemId = valueModel?.value
    }

    object TextChangeMapper : rx.functions.Func1<TextViewTextChangeEvent, String> {
        override fun call(event: TextViewTextChangeEvent): String {
            return event.text().toString()
        }

    }

    fun subscribeToSearch(textChangeEvents: rx.Observable<TextViewTextChangeEvent>) {
        // Matching is a case-insensitive substring test against text, with null text treated as
        // empty. For the search "ab", the items "Abc", null and "xab" leave "Abc" and "xab", and
        // an empty search keeps every item.
        val subscription: rx.Subscription = textChangeEvents
                .map(TextChangeMapper)
                .map({ searchText ->
                    items
                            .filter { item ->
                                (item.text ?: "")
                                        .lowercase()
                                        .contains(searchText.lowercase())
                            }
                })
                .subscribe(
                        { items ->
                            filteredItems = items
                            view.showPlaces(items)
                        },
                        ErrorLogger
                )
        addSubscription(subscription)
    }

    object ErrorLogger : rx.functions.Action1<Throwable> {
        override fun call(e: Throwable) {
            e.printStackTrace()
        }

    }

    class ItemComparator : Comparator<VariantModel> {
        override fun compare(o1: VariantModel, o2: VariantModel): Int {
            return compareValues(o1.ord, o2.ord)
        }
    }
}
