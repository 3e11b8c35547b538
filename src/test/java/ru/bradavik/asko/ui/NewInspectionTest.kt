package ru.bradavik.asko.ui

import android.os.Looper
import android.view.View
import android.widget.EditText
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.google.gson.Gson
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.ui.activities.InspectionDetailActivity
import ru.bradavik.asko.ui.activities.NewInspectionActivity
import ru.bradavik.asko.ui.activities.ProcessTutorialActivity
import ru.bradavik.asko.ui.fragments.InspectionsListFragment
import ru.bradavik.asko.ui.fragments.NewInspectionDynamicFragment
import ru.bradavik.asko.ui.fragments.NewInspectionServiceFragment
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.ui.StandInSession.choose
import stub.backend.BackendStub

/** A new inspection from the list: its service and forms; it opens its process. */
@RunWith(RobolectricTestRunner::class)
class NewInspectionTest {
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { BackendStub.start(8080) }
        @JvmStatic @AfterClass fun stopBackend() { BackendStub.stop() }
    }

    private fun idle() = repeat(30) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }

    /** Signs in on the login screen and taps the list's new-inspection button; the screen that opens. */
    private fun newInspectionFromTheList(): NewInspectionActivity {
        val main = StandInSession.listSignedInOnScreen()
        (main.supportFragmentManager.findFragmentById(R.id.navContainer) as InspectionsListFragment).newInspectionLayout.performClick()
        return Robolectric.buildActivity(NewInspectionActivity::class.java, shadowOf(main).nextStartedActivity).setup().get().also { idle() }
    }

    /**
     * The sber brand shows service and company: with no service chosen continue stays off; the
     * OSAGO service brings its only company, then its car form, whose empty required field stops
     * continue with an alert; filled, the inspection is created here (not yet sent) and its photo
     * process opens; back there opens its detail, read from the local store: this inspection.
     */
    @Test
    fun anInspectionIsCreatedThroughTheScreens() {
        val screen = newInspectionFromTheList()
        val service = screen.supportFragmentManager.findFragmentById(R.id.contentLayout) as NewInspectionServiceFragment
        assertFalse(service.continueLayout.isEnabled)
        service.serviceEdit.performClick(); idle()
        choose("Осмотр по ОСАГО")
        assertEquals("Страховая компания Б", service.companyEdit.text.toString())
        service.continueLayout.performClick(); idle()
        val car = screen.supportFragmentManager.findFragmentById(R.id.contentLayout) as NewInspectionDynamicFragment
        car.view!!.findViewById<View>(R.id.continueLayout).performClick(); idle()
        assertEquals("Поле «Госномер» обязательно", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        car.fieldLayout.touchables.filterIsInstance<EditText>().single().setText("А123ВС77")
        car.view!!.findViewById<View>(R.id.continueLayout).performClick(); idle()
        val tutorial = shadowOf(screen).nextStartedActivity
        assertEquals(ProcessTutorialActivity::class.java.name, tutorial.component!!.className)
        assertTrue(tutorial.getBooleanExtra("extra_is_offline", false))
        assertEquals("Фотоосмотр", Gson().fromJson(tutorial.getStringExtra("extra_process_model"), ProcessModel::class.java).name)
        val later = Robolectric.buildActivity(ProcessTutorialActivity::class.java, tutorial).setup().get().also { idle() }
        later.onBackPressed(); idle()
        val detail = Robolectric.buildActivity(InspectionDetailActivity::class.java, shadowOf(later).nextStartedActivity).setup().get().also { idle() }
        assertEquals("А123ВС77", detail.objectNameText.text.toString())
        assertEquals("Осмотр по ОСАГО", detail.serviceNameText.text.toString())
        assertEquals("Черновик", detail.statusNameText.text.toString())
        val stages = detail.inspectionStagesItemsLayout
        assertEquals(listOf("Владелец", "Автомобиль", "Фотоосмотр"), (0 until 3).map { stages.getChildAt(it).findViewById<TextView>(R.id.titleText).text.toString() })
    }
}
