/*
 * Exercises the drawer's About, support-contact and feedback screens, and the error screen, under
 * Robolectric with BackendStub running on port 8080 for the whole class.
 * StandInSession.signedInOnScreen() supplies a signed-in MainActivity, and drawerScreen() reads
 * its current screen from R.id.navContainer. Robolectric does not launch the activities the app
 * starts. Tests therefore take the next started Intent from a shadow and build that activity
 * themselves. Feedback uploads land in a temporary directory whose path reaches the server through
 * the backend.files system property.
 */
package ru.bradavik.asko.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.TextView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.bradavik.asko.ui.activities.CallSupportFragment
import ru.bradavik.asko.ui.activities.ErrorActivity
import ru.bradavik.asko.ui.activities.FeedbackActivity
import ru.bradavik.asko.ui.activities.MainActivity
import ru.bradavik.asko.ui.activities.SberApp2AppActivity
import ru.bradavik.asko.ui.fragments.AboutFragment
import ru.calcul.osmotr.sber.R
import stub.backend.BackendStub
import java.io.File
import java.nio.file.Files

/** About, support contacts, feedback, and the error screen against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SupportTest {
    companion object {
        /**
         * Created once for the class; the feedback test searches it for the uploaded log.
         */
        private val files: File = Files.createTempDirectory("support-test").toFile()

        @JvmStatic @BeforeClass fun startBackend() {
            // Set before the server starts, and cleared in stopBackend only after the server has
            // stopped.
            System.setProperty("backend.files", files.path)
            BackendStub.start(8080)
        }

        @JvmStatic @AfterClass fun stopBackend() {
            BackendStub.stop()
            System.clearProperty("backend.files")
        }
    }

    private fun idle() = repeat(30) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }

    private fun drawerScreen(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.navContainer)

    @Test
    fun aboutShowsTheVersion() {
        val main = StandInSession.signedInOnScreen()
        main.findViewById<View>(R.id.aboutLayout).performClick(); idle()
        // Expects the exact label text, so it must change together with the app's version name.
        assertEquals("Версия: 2.7.1.0", (drawerScreen(main) as AboutFragment).versionText.text.toString())
    }

    @Test
    fun aSupportContactIsDialled() {
        val main = StandInSession.signedInOnScreen()
        main.findViewById<View>(R.id.callToSKLayout).performClick(); idle()
        val contacts = drawerScreen(main) as CallSupportFragment
        assertEquals(2, contacts.recyclerView.adapter!!.itemCount)
        // getChildAt(1) equals adapter position 1 only because both rows fit on screen and nothing
        // has scrolled.
        val row = contacts.recyclerView.getChildAt(1)
        assertEquals("Урегулирование", row.findViewById<TextView>(R.id.textView).text.toString())
        row.performClick(); idle()
        // nextStartedActivity removes the Intent from the shadow's queue. ACTION_DIAL opens the
        // dialler with the number rather than placing the call.
        val dial = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // schemeSpecificPart drops the URI scheme, leaving only the number.
        assertEquals("+78000000001", dial.data!!.schemeSpecificPart)
    }

    @Test
    fun feedbackWithTheButtonsScreenshotIsSentWithTheLog() {
        val app = RuntimeEnvironment.getApplication()
        // Granted up front so the app's storage permission checks pass without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val main = StandInSession.signedInOnScreen()
        // Drains the activities queued during sign-in, so the next one taken is the one the
        // feedback button starts.
        while (shadowOf(app).peekNextStartedActivity() != null) shadowOf(app).nextStartedActivity
        // The list's feedback button captures the screen and opens the feedback form with it.
        main.findViewById<View>(R.id.feedbackFab).performClick(); idle()
        // Built from the captured Intent so the form receives whatever the button passed with it.
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, shadowOf(app).nextStartedActivity).setup().get().also { idle() }
        feedback.inputText.setText("Фото не сохраняется")
        // Tapping the label toggles the checkbox, as the next assertion confirms.
        feedback.findViewById<View>(R.id.catchScreenshotCheckedTextView).performClick(); idle()
        assertTrue(feedback.catchScreenshotCheckBox.isChecked)
        feedback.findViewById<View>(R.id.sendLogButton).performClick(); idle()
        // getLatestDialog returns the dialog shown last, here the result of sending.
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(feedback.getString(R.string.tech_support_data_sending_success), alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // walk() searches the feedback folder recursively, so the subfolder the log lands in does
        // not matter.
        assertTrue(File(files, "feedback").walk().any { it.name == "log.db" })
    }

    /** A Sber link whose service the backend refuses ends on the error screen; repeat asks again. */
    @Test
    fun theErrorScreenRepeatsTheRefusedRequest() {
        val link = Uri.parse("https://redirect.example/sberbankid/app2app?service=osmotr&sberid=1&serviceId=999&companyId=1")
        val app2app = Robolectric.buildActivity(SberApp2AppActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get().also { idle() }
        // The sign-in request was started for a result. Its data carries the state value the
        // answer must echo back.
        val request = shadowOf(app2app).nextStartedActivityForResult
        val answer = Intent().putExtra("ru.sberbank.mobile.extra.AUTHORIZATION_CODE", "sber-demo")
                .putExtra("ru.sberbank.mobile.extra.EXTRA_STATE", request.intent.data!!.getQueryParameter("state"))
        // receiveResult hands the reply to the activity as if the other app had returned it with
        // RESULT_OK.
        shadowOf(app2app).receiveResult(request.intent, Activity.RESULT_OK, answer); idle()
        // The refused service makes the app start ErrorActivity, which is then built from that
        // Intent.
        val error = Robolectric.buildActivity(ErrorActivity::class.java, shadowOf(app2app).nextStartedActivity).setup().get().also { idle() }
        assertEquals(View.VISIBLE, error.repeatView.visibility)
        val refusal = error.errorText.text.toString()
        assertTrue(refusal.isNotEmpty())
        error.findViewById<View>(R.id.repeatLayout).performClick(); idle()
        // After repeat, the error view shows again with the same refusal text.
        assertEquals(View.VISIBLE, error.errorView.visibility)
        assertEquals(refusal, error.errorText.text.toString())
    }
}
