/*
 * Shows the field's variants as a radio group ordered by ord, with each button tagged by its
 * variant key. Checking a button writes that key into fieldModel.value, creating the value model
 * if needed. It then passes the field id, value and button text to changeCallback, calls
 * doneCallback and moves focus to the group's parent. collectValue decides validity from whether
 * the field is required, has variants and holds a chosen key or keys.
 */
package ru.bradavik.asko.ui.fields

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import org.jetbrains.anko.dip
import org.jetbrains.anko.leftPadding
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.model.FieldModel
import ru.bradavik.asko.model.VariantModel as FieldVariant
import ru.bradavik.asko.model.ValueModel

class RadioGroupField(
    private val changeCallback: ((String, ValueModel?, String) -> Unit)?,
    fieldModel: FieldModel,
    private val doneCallback: (() -> Unit)?
) : FormField(fieldModel) {

    private lateinit var titleView: TextView

    override fun createView(context: Context): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.radiobuttons_field_layout, null, false)
        titleView = layout.findViewById(R.id.titleText)
        val contentView = layout.findViewById<LinearLayout>(R.id.contentLayout)
        titleView.text = fieldModel.title
        contentView.addView(org.jetbrains.anko.`$$Anko$Factories$Sdk25ViewGroup`.RADIO_GROUP.invoke(org.jetbrains.anko.internals.AnkoInternals.wrapContextIfNeeded(context, 0)).also {
            // Buttons are added in ascending ord order, so the stored order of variants does not
            // matter.
            fieldModel.variants.sortedWith(RadioOptionComparator()).forEach { option ->
                val button = org.jetbrains.anko.`$$Anko$Factories$Sdk25View`.RADIO_BUTTON.invoke(org.jetbrains.anko.internals.AnkoInternals.wrapContextIfNeeded(org.jetbrains.anko.internals.AnkoInternals.getContext(it), 0))
                org.jetbrains.anko.internals.AnkoInternals.addView(it, button.also { radioButton ->
                    radioButton.tag = option.key
                    radioButton.text = option.text
                })
            }
            org.jetbrains.anko.internals.AnkoInternals.addView(context, it)
        }.let {
            it as RadioGroup
            it.leftPadding = context.dip(-4)
            it.setOnCheckedChangeListener { mRadioGroup, checkedId ->
                mRadioGroup.findViewById<RadioButton>(checkedId)?.let {
                    val key = it.tag as String
                    // The chosen key is recorded, in a new value model when the field has none yet.
                    (fieldModel.value ?: ValueModel().also { fieldModel.value = it }).value = key
                    changeCallback?.invoke(
                        fieldModel.id,
                        fieldModel.value,
                        it.text.toString()
                    )
                    doneCallback?.invoke()
                    // Making the parent focusable and requesting focus there takes focus away from
                    // whichever view held it.
                    mRadioGroup.parent.let { parent ->
                        if (parent is View) {
                            parent.isFocusable = true
                            parent.isFocusableInTouchMode = true
                            parent.requestFocus()
                        }
                    }
                }
            }
            // This runs after the listener is set, so preselecting the stored key fires the
            // listener during createView and invokes both callbacks.
            fieldModel.value?.let { value ->
                it.findViewWithTag<RadioButton>(value.value)?.isChecked = true
            }
            it
        })

        return layout
    }

    override fun formatValue(value: ValueModel?): String =
        fieldModel.variants
            .firstOrNull { it.key == value?.value }
            ?.text.orEmpty()

    override fun getTitleView(): TextView = titleView

    /**
     * A required field with variants is valid only when it has a non-empty value or keys, and in
     * that case the stored model itself is marked valid and returned. A required field without
     * variants always yields a new valid model. A non-required field returns its stored model
     * marked valid, or null when there is none.
     */
    override fun collectValue(): ValueModel? =
        when {
            fieldModel.isRequired -> when {
                fieldModel.variants.isNotEmpty() -> fieldModel.value?.let {
                    when {
                        !it.value.isNullOrEmpty() || !it.keys.isNullOrEmpty() -> {
                            it.isValidate = true
                            it
                        }
                        else -> ValueModel(isValidate = false)
                    }
                } ?: ValueModel(isValidate = false)
                else -> ValueModel(isValidate = true)
            }
            else -> fieldModel.value?.apply {
                isValidate = true
            }
        }

    override fun setValue(value: ValueModel?, text: String) {
    }

    /**
     * Orders variants by ascending ord; every element is cast to FieldVariant, so any other type
     * throws ClassCastException.
     */
    class RadioOptionComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int = compareValues((o1 as FieldVariant).ord, (o2 as FieldVariant).ord)
    }

}
