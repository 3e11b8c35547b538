package ru.bradavik.asko.ui

import android.os.Looper
import android.view.View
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
import ru.bradavik.asko.preferences.PreferenceKeys
import ru.bradavik.asko.preferences.PreferencesManager
import ru.bradavik.asko.ui.activities.InspectionDetailActivity
import ru.bradavik.asko.ui.activities.MainActivity
import ru.bradavik.asko.ui.activities.ProcessActivity
import ru.bradavik.asko.ui.activities.ProcessResultActivity
import ru.bradavik.asko.ui.activities.ProcessTutorialActivity
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.ui.StandInSession.call
import ru.bradavik.asko.ui.StandInSession.signedInWithAnInspection
import stub.backend.BackendStub

/** A taken process: its cards and complete switch (ProcessActivity). */
@RunWith(RobolectricTestRunner::class)
class ProcessResultTest {
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { BackendStub.start(8080) }
        @JvmStatic @AfterClass fun stopBackend() { BackendStub.stop() }
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = repeat(30) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }

    /** Signs the seed user in, creates a KASKO inspection and starts its photo process at the stand-in; the ids. */
    private fun aStartedPhotoProcess(): Pair<Long, String> {
        val id = signedInWithAnInspection()
        return id to call("api/v7/inspection/$id/process/photo", "data={}")["hash"].asString
    }

    private fun completedByUser(id: Long) = call("api/v3/inspection/$id/processes", null, "GET")["inspection"].asJsonObject["processes"]
            .asJsonArray.first { it.asJsonObject["processType"].asString == "photo" }.asJsonObject["isCompletedByUser"].asBoolean

    @Test
    fun theProcessScreenShowsItsCardAndSavesTheCompleteSwitch() {
        val (id, _) = aStartedPhotoProcess()
        call("api/v1/inspection/$id/processType/photo/isCompletedByUser", "{\"isCompletedByUser\":true}", "PUT")
        // As the app gets there: the list syncs the services, the detail caches the inspection
        // the process screen reads; this user may edit process steps.
        Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }
        PreferencesManager(PreferenceKeys.defaultKeys(), app).putString(PreferenceKeys.userFeaturesKey, "[\"create\",\"createProcess\",\"editProcessSteps\"]")
        Robolectric.buildActivity(InspectionDetailActivity::class.java, InspectionDetailActivity.createIntent(app, id)).setup().also { idle() }
        val screen = Robolectric.buildActivity(ProcessActivity::class.java, ProcessActivity.createIntent(app, id, false, "photo", true, true))
                .setup().get().also { idle() }
        val card = screen.processResultLayout.getChildAt(0)
        assertEquals("Фотоосмотр", card.findViewById<TextView>(R.id.processResultText).text.toString())
        assertEquals(View.VISIBLE, screen.completeProcessLayout.visibility)
        assertTrue(screen.completeProcessSwitch.isChecked)

        // KASKO is a service kept on the device: the switch is queued and goes with a sending
        // pass (the list starts one).
        screen.completeProcessSwitch.performClick()
        idle()
        Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }
        assertFalse(completedByUser(id))

        // The photo process has required steps, so turning the switch back on is refused with an alert.
        screen.completeProcessSwitch.performClick()
        idle()
        assertFalse(screen.completeProcessSwitch.isChecked)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        // Next: the video process, not completed by the user, opens at its tutorial.
        screen.findViewById<View>(R.id.applyLayout).performClick()
        idle()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ProcessTutorialActivity::class.java.name, next.component!!.className)
        assertTrue(next.getStringExtra("extra_process_model")!!.contains("\"processType\":\"video\""))
    }
}
