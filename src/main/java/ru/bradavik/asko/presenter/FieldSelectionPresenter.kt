/*
 * Shows the variants for one form field, sorted, with the field's current keys pre-checked. It
 * then returns the chosen keys through the router, tagged with the group and field ids.
 */
package ru.bradavik.asko.presenter

import ru.bradavik.asko.model.VariantModel
import ru.bradavik.asko.model.ValueModel
import ru.bradavik.asko.navigation.SelectionResultNavigator
import ru.bradavik.asko.views.CheckboxesView

class FieldSelectionPresenter : BasePresenter<CheckboxesView, SelectionResultNavigator>() {

    /**
     * Both ids must be assigned before saveSelection, or reading the lateinit property throws.
     */
    lateinit var groupId: String
    lateinit var fieldId: String

    private var items: List<VariantModel> = emptyList()
    var field: ValueModel? = null

    override fun onStart() {
        super.onStart()
        view.showVariants(items, field?.keys ?: emptyList())
    }

    fun setItems(items: List<VariantModel>) {
        this.items = items.sortedBy { it.ord }
    }

    fun saveSelection(selectedKeys: Set<String>) {
        router.returnSelectedKeys(groupId, fieldId, selectedKeys)
    }

}
