/*
 * Builds one form group's screen: a header with title, icon and an optional edit button above a
 * column of field views, all wrapped in a scroll view. createView records each field together with
 * its view, and updateVisibility later walks those pairs to show or hide dependent fields by the
 * rule in isVisible. getValues reads the fields directly, so it works before createView has run.
 */
package ru.bradavik.asko.ui.fields

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.ButterKnife
import org.jetbrains.anko.scrollView
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.data.network.ImageLoader
import ru.bradavik.asko.model.FieldValueModel

class FieldGroup(
    private val imageLoader: ImageLoader,
    val id: String,
    private val icon: String,
    private val title: String,
    private val isEditable: Boolean,
    isTwoColumnView: Boolean,
    private val fields: List<FormField>,
    private val onEditButtonClick: (String) -> Unit
) {
    /**
     * Filled only by createView, so updateVisibility does nothing before createView runs, and a
     * second createView call appends a second set of pairs.
     */
    private val views = mutableListOf<FieldViewModel>()

    fun createView(context: Context, layoutId: Int = R.layout.group_layout): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The view is inflated with no parent because the scroll view built at the end attaches
        // it.
        val v = inflater.inflate(layoutId, null, false)

        val iconImage = ButterKnife.findById<ImageView>(v, R.id.iconImage)
        val titleText = ButterKnife.findById<TextView>(v, R.id.titleText)
        val editButton = ButterKnife.findById<View>(v, R.id.editButton)
        val contentLayout = ButterKnife.findById<LinearLayout>(v, R.id.contentLayout)

        // Hidden fields are still added to the layout, so updateVisibility can toggle them later
        // without rebuilding it.
        fields.forEach {
            val view = it.createView(context)
            contentLayout.addView(view)
            if (it.isVisible()) {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }

            views += FieldViewModel(it, view)

            // Fields of type "help" get no required mark, and every other field receives the
            // warning colour.
            if (it.fieldModel.type != "help") {
                it.applyRequiredMark(context.resources.getColor(R.color.dynamic_field_warning))
            }
        }

        titleText.text = title
        imageLoader.loadImage(icon, iconImage)

        if (!isEditable) {
            editButton.visibility = View.GONE
        } else {
            editButton.visibility = View.VISIBLE
            // The click reports this group's id, not a field id.
            editButton.setOnClickListener { onEditButtonClick(id) }
        }

        // wrap the group in a ScrollView
        return context.scrollView {
            addView(v)
        }
    }

    /**
     * Hidden fields are skipped, and a field whose collectValue returns null (LabelField always
     * does) adds no entry; each kept value is tagged with the group id and the field label.
     */
    fun getValues() = fields.filter { it.isVisible() }
        .mapNotNull {
            val value = it.collectValue() ?: return@mapNotNull null
            FieldValueModel(id, it.label, value)
        }

    /**
     * Re-applies the dependency rule to every recorded view, so dependents follow the parent's
     * current model value.
     */
    fun updateVisibility() {
        views.forEach {
            if (it.dynamicField.isVisible()) {
                it.view.visibility = View.VISIBLE
            } else {
                it.view.visibility = View.GONE
            }
        }
    }

    // a dependent field is shown when its parent's value or one of the parent's keys is among the listed values
    private fun FormField.isVisible(): Boolean {
        // A field with no dependency is always visible.
        val dependsOf = fieldModel.dependsOf ?: return true
        // The parent is looked up only among this group's own fields; if none matches, no parent
        // key can match below.
        val parentField = fields.find { it.fieldModel.id == dependsOf.parent }

        val visibleOnValues = dependsOf.visibleOnValues.orEmpty()
        val parentValue = parentField?.fieldModel?.value?.value
        // Example: with visible values ["yes"] and a parent value of "yes", the field is shown.
        if (parentValue in visibleOnValues) return true
        val parentValues = parentField?.fieldModel?.value?.keys ?: emptyList()
        // The return inside forEach leaves isVisible at the first listed value that is also a
        // parent key.
        visibleOnValues.filter { it in parentValues }.forEach { return true }

        return false
    }

    data class FieldViewModel(val dynamicField: FormField, val view: View)
}
