/*
 * Builds a form of grouped input fields from a list of GroupModel objects and reads the entered
 * values back. Each build sorts groups and their fields by ord and turns every field model into a
 * FormField through FormField.create. It records each field under a "groupId_fieldId" key in
 * fieldsByKey, and each group in groupViews. Every field's change callback goes through
 * onFieldChanged, which uses these lookups to apply the new value and refresh its group's
 * visibility. collectValues, findFirstInvalidFieldLabel and formatPostValue read the same shared
 * state. collectValues builds view-less groups itself when no build has run yet.
 */
package ru.bradavik.asko.ui.fields

import android.content.Context
import android.view.View
import org.jetbrains.anko.linearLayout
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.data.network.ImageLoader
import ru.bradavik.asko.db.error.OutdatedVersionException
import ru.bradavik.asko.model.FieldValueModel
import ru.bradavik.asko.model.VariantModel as FieldVariant
import ru.bradavik.asko.model.GroupModel
import ru.bradavik.asko.model.TextFieldPostModel
import ru.bradavik.asko.model.ValueModel

/**
 * Instances come only from Factory. The editable flag is true from create and false from
 * createLayout, and createLayout leaves every field callback null.
 */
class FormView private constructor(
    private val groups: List<GroupModel>,
    private val compact: Boolean,
    private val editable: Boolean,
    private val imageLoader: ImageLoader,
    private val onSelectorFieldClick: ((groupId: String, fieldId: String, values: List<FieldVariant>, value: ValueModel?) -> Unit)? = null,
    private val onSelectorSearchFieldClick: ((groupId: String, fieldId: String, values: List<FieldVariant>, value: ValueModel?) -> Unit)? = null,
    private val onCheckboxesFieldClick: ((groupId: String, fieldId: String, values: List<FieldVariant>, value: ValueModel?) -> Unit)? = null,
    private val onRadioButtonsFieldClick: (() -> Unit)? = null,
    private val onDateFieldClick: ((groupId: String, fieldId: String, values: List<FieldVariant>, value: ValueModel?) -> Unit)? = null,
    private val onDateTimeFieldClick: ((groupId: String, fieldId: String, values: List<FieldVariant>, value: ValueModel?) -> Unit)? = null,
    private val onDateClick: ((groupId: String, fieldId: String, value: ValueModel?) -> Unit)? = null,
    private val onEditGroupClick: (groupId: String) -> Unit,
    private val onStsFullScanClick: ((groupId: String, fieldId: String) -> Any)? = null,
    private val onPlateFullScanClick: ((groupId: String, fieldId: String) -> Any)? = null
) {

    /**
     * Groups in ord order as created by the last build or by collectValues. An empty list is how
     * collectValues detects that nothing has been built yet.
     */
    private val groupViews = ArrayList<FieldGroup>()
    /**
     * If two fields share the same group and field id, the later one replaces the earlier one
     * here, so only the last is reachable by key.
     */
    private val fieldsByKey = mutableMapOf<String, FormField>()
    /**
     * Every created field in build order, including any that fieldsByKey has replaced.
     */
    private val fieldList = ArrayList<FormField>()

    /**
     * Returns a linearLayout with one child view per group. If FormField.create returns null for
     * any field model, the whole build stops with OutdatedVersionException and the layout is not
     * returned.
     */
    fun buildView(context: Context): View {
        // The field lookups and the groups are reset before building.
        groupViews.clear()
        fieldList.clear()
        fieldsByKey.clear()
        return context.linearLayout {
            // sortedBy is stable, so equal ord values keep their input order: groups A(2), B(1),
            // C(2) come out as B, A, C.
            groups.sortedBy { it.ord }.forEach { group ->
                FieldGroup(
                    imageLoader,
                    group.id,
                    group.icon,
                    group.title,
                    isTwoColumnView = compact,
                    isEditable = group.isEditable,
                    fields = group.fields.sortedBy { it.ord }.map { fieldModel ->
                        val field = FormField.create(
                            fieldModel,
                            group.id,
                            editable,
                            onSelectorFieldClick,
                            onSelectorSearchFieldClick,
                            onCheckboxesFieldClick,
                            onRadioButtonsFieldClick,
                            onDateFieldClick, onDateTimeFieldClick, onDateClick,
                            onStsFullScanClick, onPlateFullScanClick
                        ) { fieldId, value, text ->
                            onFieldChanged(group.id, fieldId, value, text)
                        } ?: throw OutdatedVersionException()
                        // This registration is what lets onFieldChanged and formatPostValue find
                        // the field later by its ids.
                        fieldsByKey[makeKey(group.id, fieldModel.id)] = field
                        fieldList.add(field)
                        field
                    },
                    onEditButtonClick = onEditGroupClick
                ).also {
                    // The group view is attached to the layout before the group is recorded. If
                    // createView throws, groupViews keeps only the groups finished before it.
                    addView(it.createView(context))
                    groupViews.add(it)
                }
            }
        }
    }

    /**
     * Builds the same structure as buildView, but inflates each group with simple_group_layout.
     * Calling either build again replaces all lookups, so fields of an earlier view are no longer
     * reached by key.
     */
    fun buildLayoutView(context: Context): View {
        groupViews.clear()
        fieldList.clear()
        fieldsByKey.clear()
        return context.linearLayout {
            groups.sortedBy { it.ord }.forEach { group ->
                FieldGroup(
                    imageLoader,
                    group.id,
                    group.icon,
                    group.title,
                    isTwoColumnView = compact,
                    isEditable = group.isEditable,
                    fields = group.fields.sortedBy { it.ord }.map { fieldModel ->
                        val field = FormField.create(
                            fieldModel,
                            group.id,
                            editable,
                            onSelectorFieldClick,
                            onSelectorSearchFieldClick,
                            onCheckboxesFieldClick,
                            onRadioButtonsFieldClick,
                            onDateFieldClick, onDateTimeFieldClick, onDateClick,
                            onStsFullScanClick, onPlateFullScanClick
                        ) { fieldId, value, text ->
                            onFieldChanged(group.id, fieldId, value, text)
                        } ?: throw OutdatedVersionException()
                        fieldsByKey[makeKey(group.id, fieldModel.id)] = field
                        fieldList.add(field)
                        field
                    },
                    onEditButtonClick = onEditGroupClick
                ).also {
                    addView(it.createView(context, R.layout.simple_group_layout))
                    groupViews.add(it)
                }
            }
        }
    }

    /**
     * Gives an empty string when no field is registered for the post's group and field ids, for
     * example before any build or collectValues call.
     */
    fun formatPostValue(postModel: TextFieldPostModel): String {
        val field = fieldsByKey[makeKey(postModel.groupId, postModel.fieldId)]
        return field?.formatValue(postModel.valueModel) ?: ""
    }

    /**
     * Returns the values of all groups concatenated in group order, each group contributing
     * whatever its getValues yields.
     */
    fun collectValues(): List<FieldValueModel> {
        return ArrayList<FieldValueModel>().apply {
            // Without a built view the groups are created here only to read their values
            if (groupViews.isEmpty()) {
                // These groups and fields are always created editable, whatever the editable flag
                // or group.isEditable says, and no views are made. Because groupViews is now
                // non-empty, later calls reuse these same groups instead of creating new ones.
                groups.sortedBy { it.ord }.forEach { group ->
                    groupViews.add(
                        FieldGroup(
                            imageLoader,
                            group.id,
                            group.icon,
                            group.title,
                            isTwoColumnView = compact,
                            isEditable = true,
                            fields = group.fields.sortedBy { it.ord }.map { fieldModel ->
                                val field = FormField.create(
                                    fieldModel,
                                    group.id,
                                    true,
                                    onSelectorFieldClick,
                                    onSelectorSearchFieldClick,
                                    onCheckboxesFieldClick,
                                    onRadioButtonsFieldClick,
                                    onDateFieldClick, onDateTimeFieldClick, onDateClick,
                                    onStsFullScanClick,
                                    onPlateFullScanClick
                                ) { fieldId, value, text ->
                                    onFieldChanged(group.id, fieldId, value, text)
                                }
                                    ?: throw OutdatedVersionException()
                                fieldsByKey[makeKey(group.id, fieldModel.id)] = field
                                fieldList.add(field)
                                field
                            },
                            onEditButtonClick = onEditGroupClick
                        )
                    )
                }
            }
            // Reads from the groups of the latest build, or from those created just above.
            groupViews.forEach { view ->
                addAll(view.getValues())
            }
        }
    }

    /**
     * Returns the title of the first field whose value fails isValidate, in group and field order.
     * It gives null when every value is valid or when that field has no registered entry. Because
     * it calls collectValues, it may create the view-less groups as a side effect.
     */
    fun findFirstInvalidFieldLabel(): String? {
        return collectValues().firstOrNull { !it.valueModel.isValidate }
            ?.let { invalid -> fieldsByKey[makeKey(invalid.groupId, invalid.fieldId)]?.fieldModel?.title }
    }

    /**
     * When the key is unknown the value is not applied, but every group with a matching id still
     * has its visibility recomputed.
     */
    fun onFieldChanged(groupId: String, fieldId: String, value: ValueModel?, text: String) {
        fieldsByKey[makeKey(groupId, fieldId)]?.applyValue(value, text)
        groupViews.filter { it.id == groupId }.forEach {
            it.updateVisibility()
        }
    }

    /**
     * Joins the ids with an underscore. Group "a_b" with field "c" and group "a" with field "b_c"
     * both give "a_b_c", so such pairs share one slot in fieldsByKey.
     */
    private fun makeKey(groupId: String, fieldId: String): String {
        return "${groupId}_$fieldId"
    }


    /**
     * Both factories set the editable flag themselves, so callers cannot choose it.
     */
    companion object Factory {

        /**
         * Creates an editable form with every field callback supplied, each one non-null.
         */
        fun create(
            groups: List<GroupModel>,
            compact: Boolean,
            imageLoader: ImageLoader,
            onSelectorFieldClick: ((groupId: String, fieldId: String, values: List<FieldVariant>, value: ValueModel?) -> Unit),
            onSelectorSearchFieldClick: ((groupId: String, fieldId: String, values: List<FieldVariant>, value: ValueModel?) -> Unit),
            onCheckboxesFieldClick: ((groupId: String, fieldId: String, values: List<FieldVariant>, value: ValueModel?) -> Unit),
            onRadioButtonsFieldClick: (() -> Unit),
            onDateFieldClick: ((groupId: String, fieldId: String, values: List<FieldVariant>, value: ValueModel?) -> Unit),
            onDateTimeFieldClick: ((groupId: String, fieldId: String, values: List<FieldVariant>, value: ValueModel?) -> Unit),
            onDateClick: ((groupId: String, fieldId: String, value: ValueModel?) -> Unit),
            onEditGroupButtonClick: ((groupId: String) -> Unit),
            onStsFullScanClick: (groupId: String, fieldId: String) -> Any,
            onPlateFullScanClick: (groupId: String, fieldId: String) -> Any
        ) = FormView(
            groups,
            compact,
            true,
            imageLoader,
            onSelectorFieldClick,
            onSelectorSearchFieldClick,
            onCheckboxesFieldClick,
            onRadioButtonsFieldClick,
            onDateFieldClick,
            onDateTimeFieldClick,
            onDateClick,
            onEditGroupButtonClick,
            onStsFullScanClick,
            onPlateFullScanClick
        )

        /**
         * Creates a read-only form. Only the edit-group callback is set, so field clicks and scans
         * have no handlers to reach.
         */
        fun createLayout(
            groups: List<GroupModel>,
            compact: Boolean,
            imageLoader: ImageLoader,
            onEditGroupButtonClick: ((groupId: String) -> Unit),
        ) = FormView(
            groups,
            compact,
            false,
            imageLoader,
            onEditGroupClick = onEditGroupButtonClick
        )
    }

}
