/*
 * Parses a JSON object keyed by Long ids into items and hands them to one of three presenters,
 * chosen by comparing the data type with the mode constants of SelectCarDataActivity. Each mode
 * pairs a Gson type token with a presenter. The parsed map is then re-sorted by each item's ord
 * and assigned to that presenter's items, and the presenter is returned.
 */
package ru.bradavik.asko.domain

import com.google.gson.Gson
import ru.bradavik.asko.model.CarAutoModel
import ru.bradavik.asko.model.CarModel
import ru.bradavik.asko.model.Item
import ru.bradavik.asko.presenter.ItemListPresenter
import ru.bradavik.asko.presenter.RequestResetPresenter
import ru.bradavik.asko.presenter.ResetSelectionPresenter
import ru.bradavik.asko.presenter.SearchRequestPresenter
import ru.bradavik.asko.ui.activities.SelectCarDataActivity

/**
 * Dispatch car data to presenters
 */
class CarDataDispatcher(private val brandCarDataPresenter: SearchRequestPresenter,
                        private val modelCarDataPresenter: ResetSelectionPresenter,
                        private val generationCarDataPresenter: RequestResetPresenter) {

    fun dispatchCarData(dataType: Int,
                           json: String) : ItemListPresenter? {
        val presenter: ItemListPresenter?
        var mode = emptyMap<Long, Item>()

        if (dataType == SelectCarDataActivity.defaultMode) {
            val typeToken = BrandTypeToken().type
            mode = Gson().fromJson<Map<Long, CarModel>>(json, typeToken)
            presenter = brandCarDataPresenter
        } else if (dataType == SelectCarDataActivity.secondMode) {
            val typeToken = ModelTypeToken().type
            mode = Gson().fromJson<Map<Long, CarAutoModel>>(json, typeToken)
            presenter = modelCarDataPresenter
        } else if (dataType == SelectCarDataActivity.thirdMode) {
            val typeToken = GenerationTypeToken().type
            mode = Gson().fromJson<Map<Long, CarAutoModel>>(json, typeToken)
            presenter = generationCarDataPresenter
        } else {
            // An unknown data type returns null and sets no presenter's items.
            presenter = null
        }

        // Keys sort by ord, then by id. With ord 0 for id 5 and ord 1 for ids 3 and 7, the order
        // is 5, 3, 7. Without the id tie-break, equal ords would compare as equal keys and the
        // sorted map would keep only one of them.
        presenter?.apply { items = mode.toSortedMap(PriorityComparator(mode).thenBy { it }) }
        return presenter
    }
}
