/*
 * Abstract calls to show variants, show an empty state, and show or hide a notice chosen by key.
 */
package ru.bradavik.asko.views

import ru.bradavik.asko.model.VariantModel

interface PlacesView : BaseView {
    fun showPlaces(variants: List<VariantModel>)
    fun hideNotice()
    fun showEmptyState2()
    fun showNotice(key: String)
}
