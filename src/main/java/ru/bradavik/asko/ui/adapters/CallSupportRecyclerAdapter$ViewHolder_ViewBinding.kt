/*
 * Binds the row's R.id.textView view into a CallSupportRecyclerAdapter.ViewHolder as a TextView
 * when constructed; unbind does nothing, so the holder keeps the reference.
 */
package ru.bradavik.asko.ui.adapters

import android.view.View
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import ru.calcul.osmotr.sber.R

class `CallSupportRecyclerAdapter$ViewHolder_ViewBinding`(target: CallSupportRecyclerAdapter.ViewHolder?, source: View?) : Unbinder {
    init {
        target!!.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView::class.java)
    }
    override fun unbind() {
    }
}
