/*
 * Checks FormView built from a single group of fields. It covers required-field validation through
 * findFirstInvalidFieldLabel, value collection through collectValues, and the rule that building
 * twice does not duplicate collected values. form() wraps the given fields in one group and passes
 * no-op callbacks for every hook. tree() flattens a view hierarchy so all<T>() can find the inputs
 * that buildView created.
 */
package ru.bradavik.asko.ui.fields

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.bradavik.asko.data.network.ImageLoader
import ru.bradavik.asko.model.FieldModel
import ru.bradavik.asko.model.GroupModel
import ru.bradavik.asko.model.VariantModel

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FormViewTest {

    private val context = RuntimeEnvironment.getApplication()
    private val variants = listOf(VariantModel("a", "Первый", 1), VariantModel("b", "Второй", 2))

    private fun form(vararg fields: FieldModel) = FormView.create(
        listOf(GroupModel("car", "", 0, "", "Автомобиль", true, true, fields.toList())),
        false, ImageLoader(context),
        { _, _, _, _ -> }, { _, _, _, _ -> }, { _, _, _, _ -> }, {},
        { _, _, _, _ -> }, { _, _, _, _ -> }, { _, _, _ -> }, {}, { _, _ -> }, { _, _ -> })

    private fun View.tree(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).tree() } else emptyList()

    private inline fun <reified T : View> View.all(): List<T> = tree().filterIsInstance<T>()

    @Test
    fun aRequiredTextFieldValidatesOnceFilled() {
        val form = form(FieldModel(id = "vin", type = "text", title = "VIN", isRequired = true))
        val view = form.buildView(context)
        // An empty required field is reported by its title.
        assertEquals("VIN", form.findFirstInvalidFieldLabel())

        view.all<EditText>().single().setText("XTA21099043576182")

        assertNull(form.findFirstInvalidFieldLabel())
        assertEquals("XTA21099043576182", form.collectValues().single().valueModel.value)
    }

    @Test
    fun aRequiredDialogFieldWithoutValueFailsValidation() {
        val form = form(FieldModel(id = "colour", type = "checkboxes", title = "Цвет", isRequired = true, variants = variants))
        form.buildView(context)

        // The field is never given a value, so its title is reported even though it has variants.
        assertEquals("Цвет", form.findFirstInvalidFieldLabel())
    }

    @Test
    fun aRequiredRadioGroupThatStartsEmptyValidatesOnceChosen() {
        val form = form(FieldModel(id = "kind", type = "radiobuttons", title = "Тип", isRequired = true, variants = variants))
        val view = form.buildView(context)
        assertEquals("Тип", form.findFirstInvalidFieldLabel())

        // The last button is variant "b", so "b" is the collected value.
        view.all<RadioButton>().last().performClick()

        assertNull(form.findFirstInvalidFieldLabel())
        assertEquals("b", form.collectValues().single().valueModel.value)
    }

    @Test
    fun aSecondBuildCollectsEachValueOnce() {
        val form = form(FieldModel(id = "vin", type = "text", title = "VIN"), FieldModel(id = "plate", type = "text", title = "Госномер"))
        form.buildView(context)
        // Built twice on the same FormView; collectValues must still give each field once, in
        // declaration order.
        form.buildView(context)

        assertEquals(listOf("vin", "plate"), form.collectValues().map { it.fieldId })
    }
}
