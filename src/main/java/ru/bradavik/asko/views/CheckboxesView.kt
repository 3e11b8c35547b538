/*
 * Shows VariantModel variants together with the keys currently selected.
 */
package ru.bradavik.asko.views

import ru.bradavik.asko.model.VariantModel

interface CheckboxesView : BaseView {

    fun showVariants(variants: List<VariantModel>, selectedKeys: List<String>)
}
