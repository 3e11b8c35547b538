/*
 * Covers form group screens under Robolectric with a backend stub on port 8080. It tests editing
 * with validation and a picker, saving online or into the local queue, read-only display, the
 * checkbox picker and the scan screen. Group tests first open the inspection detail so its stored
 * copy exists, then build the group activity and find inputs by flattening the view tree. They
 * check the saved data through the backend or the app's SQLite database. The checkbox and scan
 * tests need no backend and only drain the main looper.
 */
package ru.bradavik.asko.ui

import android.app.Activity
import android.os.Looper
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.bradavik.asko.model.ValueModel
import ru.bradavik.asko.model.VariantModel
import ru.bradavik.asko.ui.activities.CheckboxesActivity
import ru.bradavik.asko.ui.activities.GroupActivity
import ru.bradavik.asko.ui.activities.GroupEditActivity
import ru.bradavik.asko.ui.activities.InspectionDetailActivity
import ru.bradavik.asko.ui.activities.ScanActivity
import ru.bradavik.asko.ui.activities.SelectorActivity
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.ui.StandInSession.call
import ru.bradavik.asko.ui.StandInSession.json
import ru.bradavik.asko.ui.StandInSession.signedInWithAnInspection
import stub.backend.BackendStub

/** A form group edited, validated and saved; read-only; its pickers and the document scan. */
@RunWith(RobolectricTestRunner::class)
class GroupEditTest {
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { BackendStub.start(8080) }
        @JvmStatic @AfterClass fun stopBackend() { BackendStub.stop() }
    }

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Flattens the view hierarchy depth first, parent before children, so inputs can be found by
     * type and position without ids.
     */
    private fun View.tree(): List<View> =
            listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).tree() } else emptyList()

    /** An inspection whose detail screen has been opened: the group screens read the copy it keeps. */
    private fun openedInspection(): Long = signedInWithAnInspection().also { id ->
        Robolectric.buildActivity(InspectionDetailActivity::class.java, InspectionDetailActivity.createIntent(app, id)).setup()
        FormsBackend.idle()
    }

    @Test
    fun aGroupIsValidatedThenSavedWithAPickedVariant() = with(FormsBackend) {
        val id = openedInspection()
        val edit = Robolectric.buildActivity(GroupEditActivity::class.java, GroupEditActivity.createIntent(app, id, "owner", false))
                .setup().get().also { idle() }
        // Destructuring takes the first two EditTexts in tree order and throws if there are fewer.
        // The second one is the field that opens a picker when clicked.
        val (fio, mileage) = edit.groupLayout.tree().filterIsInstance<EditText>()
        // Applying while the first field is empty must show an alert whose message contains the
        // expected label.
        edit.findViewById<View>(R.id.applyLayout).performClick()
        idle()
        assertTrue((ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.contains("ФИО владельца"))

        fio.setText("Смирнова Анна")
        mileage.performClick()
        val pick = nextStarted(edit)
        val selector = Robolectric.buildActivity(SelectorActivity::class.java, pick).setup().get().also { idle() }
        // Index 1 picks the second variant. Its text must then appear in the field, and its key,
        // high, in the saved data.
        selector.recyclerView.tree().filterIsInstance<RadioButton>()[1].performClick()
        selector.findViewById<View>(R.id.applyLayout).performClick()
        idle()
        // Separately built activities are not wired together, so the selector's result intent is
        // handed back to the edit screen by hand, matched to the original request intent.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, shadowOf(selector).resultIntent)
        idle()
        assertEquals("более 50 000 км", mileage.text.toString())

        edit.findViewById<View>(R.id.applyLayout).performClick()
        idle()
        // A valid group finishes the screen. The saved form is then fetched back from the backend
        // to confirm both values arrived.
        assertTrue(edit.isFinishing)
        val saved = call("api/v1/inspection/$id/group/owner/form", method = "GET")["data"].toString()
        assertTrue(saved, saved.contains("Смирнова Анна") && saved.contains("high"))
    }

    @Test
    fun aGroupOfAServiceStoredOnTheDeviceIsQueued() = with(FormsBackend) {
        val id = openedInspection()
        // Opens the app's own SQLite file. The Service row inserted before the edit screen is
        // built sends the save into the local queue instead of to the backend.
        val db = app.openOrCreateDatabase("database.db", 0, null)
        db.execSQL("INSERT INTO Service VALUES (NULL, 1, 'Осмотр по КАСКО', 0, 1, 1, '', '')")
        val edit = Robolectric.buildActivity(GroupEditActivity::class.java, GroupEditActivity.createIntent(app, id, "owner", false))
                .setup().get().also { idle() }
        edit.groupLayout.tree().filterIsInstance<EditText>().first().setText("Смирнова Анна")
        edit.findViewById<View>(R.id.applyLayout).performClick()
        idle()
        assertTrue(edit.isFinishing)
        // The queued request of type new_inspection_form must carry the entered name while the
        // backend copy must not, so nothing was sent yet; use closes the cursor.
        db.rawQuery("SELECT queryJsonData FROM InspectionNetworkQuery WHERE queryType = 'new_inspection_form'", null).use {
            assertTrue(it.moveToFirst() && it.getString(0).contains("Смирнова Анна"))
        }
        assertFalse(call("api/v1/inspection/$id/group/owner/form", method = "GET").toString().contains("Смирнова Анна"))
    }

    @Test
    fun theReadOnlyGroupShowsTheSavedValues() = with(FormsBackend) {
        val id = signedInWithAnInspection()
        // The value is written on the backend before the detail screen loads, so the copy that
        // screen stores already holds it.
        call("api/v1/inspection/$id/group/owner/form", "fields=" + json("[{\"fieldId\":\"fio\",\"value\":{\"value\":\"Петров Иван\",\"text\":\"Петров Иван\"}}]"))
        Robolectric.buildActivity(InspectionDetailActivity::class.java, InspectionDetailActivity.createIntent(app, id)).setup()
        idle()
        val group = Robolectric.buildActivity(GroupActivity::class.java, GroupActivity.createIntent(app, id, "owner", false, false))
                .setup().get().also { idle() }
        assertTrue(group.dynamicLayout.tree().filterIsInstance<TextView>().any { it.text.toString() == "Петров Иван" })
    }

    @Test
    fun theTickedCheckboxesComeBack() {
        // With red ticked at the start, clicking the second box adds blue, and the result JSON
        // must list the keys as red then blue.
        val variants = listOf(VariantModel("red", "Красный", 1), VariantModel("blue", "Синий", 2))
        val boxes = Robolectric.buildActivity(CheckboxesActivity::class.java,
                CheckboxesActivity.createIntent(app, "car", "colour", variants, ValueModel(keys = listOf("red")))).setup().get()
        boxes.recyclerView.tree().filterIsInstance<CheckBox>()[1].performClick()
        boxes.findViewById<View>(R.id.applyLayout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val result = shadowOf(boxes).resultIntent.getStringExtra("extra_data_json")!!
        assertTrue(result, result.contains("\"keys\":[\"red\",\"blue\"]"))
    }

    @Test
    fun aScanWithoutADocumentSaysSo() {
        // Under Robolectric no document is found, so the scan must report this with a toast whose
        // text is matched exactly.
        val scan = Robolectric.buildActivity(ScanActivity::class.java, ScanActivity.createIntent(app, "car", "plate", 5, "plate")).setup().get()
        scan.scanButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Документ не найдет", ShadowToast.getTextOfLatestToast())
    }
}
