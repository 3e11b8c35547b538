/*
 * Binds the row's R.id.checkbox view into a CheckboxesDynamicFieldRecyclerAdapter.ViewHolder as a
 * CheckBox when constructed; unbind does nothing, so the holder keeps the reference.
 */
package ru.bradavik.asko.ui.adapters

import android.view.View
import android.widget.CheckBox
import butterknife.Unbinder
import butterknife.internal.Utils
import ru.calcul.osmotr.sber.R

class `CheckboxesDynamicFieldRecyclerAdapter$ViewHolder_ViewBinding`(target: CheckboxesDynamicFieldRecyclerAdapter.ViewHolder?, source: View?) : Unbinder {
    init {
        target!!.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox::class.java)
    }
    override fun unbind() {
    }
}
