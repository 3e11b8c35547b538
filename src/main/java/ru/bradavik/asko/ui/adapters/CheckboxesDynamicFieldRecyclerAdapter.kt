/*
 * Shows a list of VariantModel choices as checkboxes and keeps the selection in the caller's
 * mutable set of keys. Each bind sets a checkbox from whether its key is in selectedKeys, and
 * checking or unchecking it adds or removes that key. The caller reads the result from the same
 * set object, either its own reference or the one this adapter returns.
 */
package ru.bradavik.asko.ui.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import butterknife.BindView
import butterknife.ButterKnife
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.model.VariantModel

class CheckboxesDynamicFieldRecyclerAdapter(private val context: Context, private val items: List<VariantModel>,
                                            private val selectedKeys: MutableSet<String>) : RecyclerView.Adapter<CheckboxesDynamicFieldRecyclerAdapter.ViewHolder>() {

    /**
     * Returns the selectedKeys set given to the constructor, which the checkbox listeners below
     * change in place.
     */
    fun getItemClickListener(): MutableSet<String> {
        return selectedKeys
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemModel = items[position]
        // The old listener is removed first, because setting isChecked on a recycled holder would
        // otherwise fire the previous row's listener and change that row's key in selectedKeys.
        holder.checkbox.setOnCheckedChangeListener(null)
        holder.checkbox.text = itemModel.text

        holder.checkbox.isChecked = selectedKeys.contains(itemModel.key)

        // Duplicate keys are harmless: adding a key already in the set or removing one that is
        // absent leaves the set as it was.
        holder.checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked)
                getItemClickListener().add(itemModel.key)
            else
                getItemClickListener().remove(itemModel.key)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val v = mInflater.inflate(R.layout.left_check_box_recycler_item, parent, false)
        return ViewHolder(v)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.checkbox)
        lateinit var checkbox: CheckBox

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
