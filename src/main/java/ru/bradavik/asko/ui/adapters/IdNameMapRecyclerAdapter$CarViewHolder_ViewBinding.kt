/*
 * Binds the row's R.id.radioButton view into an IdNameMapRecyclerAdapter.CarViewHolder as a
 * RadioButton when constructed; unbind does nothing, so the holder keeps the reference.
 */
package ru.bradavik.asko.ui.adapters

import android.view.View
import android.widget.RadioButton
import butterknife.Unbinder
import butterknife.internal.Utils
import ru.calcul.osmotr.sber.R

class `IdNameMapRecyclerAdapter$CarViewHolder_ViewBinding`(target: IdNameMapRecyclerAdapter.CarViewHolder?, source: View?) : Unbinder {
    init {
        target!!.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", RadioButton::class.java)
    }
    override fun unbind() {
    }
}
