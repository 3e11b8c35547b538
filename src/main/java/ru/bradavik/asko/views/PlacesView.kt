package ru.bradavik.asko.views

import ru.bradavik.asko.model.VariantModel

interface PlacesView : BaseView {
    fun showError(message: String)
    fun showProgress()
    fun hideProgress()
    /**
     * Receives the whole variant list at once, because there is no incremental update.
     */
    fun showVariants(variants: List<VariantModel>)
}
