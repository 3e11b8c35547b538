/*
 * Shows one radio button per variant and checks only the one whose key equals selectedValue. A
 * user toggle reports the row's adapter position to the listener, while checks set during binding
 * do not report. setSelectedValue only stores the key, so the rows must be rebound to reflect it.
 */
package ru.bradavik.asko.ui.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import butterknife.BindView
import butterknife.ButterKnife
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.model.VariantModel

class RadioButtonDynamicFieldRecyclerAdapter(
    private val context: Context,
    private var selectedValue: String?,
    var items: MutableList<VariantModel>,
    private val listener: (Int) -> Unit
) : RecyclerView.Adapter<RadioButtonDynamicFieldRecyclerAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.radioButton.text = item.text

        // A reused holder keeps its listener, so without this flag, setting isChecked from data
        // would call listener as if the user had clicked.
        holder.isSuppressed = true
        holder.radioButton.isChecked = item.key == selectedValue
        holder.isSuppressed = false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.radio_button_dynamic_field_layout, parent, false)
        return ViewHolder(view, listener)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setSelectedValue(value: String?) {
        this.selectedValue = value
    }

    inner class ViewHolder(itemView: View, listener: (Int) -> Unit) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.radioButton)
        lateinit var radioButton: RadioButton
        var isSuppressed = false

        init {
            ButterKnife.bind(this, itemView)
            radioButton.setOnCheckedChangeListener { _, isChecked ->
                if (!isSuppressed) {
                    // adapterPosition is read when the change happens, so it follows the row's
                    // current place rather than its bind position.
                    listener(adapterPosition)
                }
            }
        }
    }
}
