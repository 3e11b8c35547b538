/*
 * Tests the agreement screens and the older dynamic form screens, reached from an inspection
 * detail opened from the list after a sign-in on screen. Robolectric records started activities
 * but does not launch them, so each step builds the next screen by hand from the intent popped
 * with nextStarted, then clicks on that screen. FormsBackend supplies idle and nextStarted through
 * with(FormsBackend), while the StandInSession helpers prepare and read data on the BackendStub,
 * which is shared by the class. The agreement test ends on MainActivity after a correct SMS code.
 * The share test ends with a check from the account the inspection was shared with.
 */
package ru.bradavik.asko.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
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
import ru.bradavik.asko.ui.activities.GroupEditActivity
import ru.bradavik.asko.ui.activities.InspectionAgreementActivity
import ru.bradavik.asko.ui.activities.InspectionAgreementVerifyActivity
import ru.bradavik.asko.ui.activities.InspectionDynamicActivity
import ru.bradavik.asko.ui.activities.MainActivity
import ru.bradavik.asko.ui.activities.ShareInspectionActivity
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.ui.StandInSession.anInspectionAtTheStandIn
import ru.bradavik.asko.ui.StandInSession.call
import ru.bradavik.asko.ui.StandInSession.ended
import ru.bradavik.asko.ui.StandInSession.json
import ru.bradavik.asko.ui.StandInSession.openFromList
import ru.bradavik.asko.ui.StandInSession.row
import ru.bradavik.asko.ui.StandInSession.signedInOnScreen
import ru.bradavik.asko.ui.StandInSession.tapAlert
import stub.backend.BackendStub

/** What the form screens' tests do on a screen, beside the stand-in session (StandInSession). */
object FormsBackend {
    /**
     * Each of the 20 rounds sleeps 100 ms before draining the main looper, about two seconds in
     * all. The sleep lets background work such as network replies post to the looper before it is
     * drained. Inside with(FormsBackend) this idle is the one the tests call.
     */
    fun idle() = repeat(20) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Pops the intent, so repeated calls return successive started activities and null once none
     * are left.
     */
    fun nextStarted(activity: Activity): Intent = shadowOf(activity).nextStartedActivity
}

/** The inspection's agreement and older form screens. */
@RunWith(RobolectricTestRunner::class)
class InspectionFormsTest {
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { BackendStub.start(8080) }
        @JvmStatic @AfterClass fun stopBackend() { BackendStub.stop() }
    }

    /**
     * Taken when the test instance is made, which Robolectric does for each test, so it is the
     * application of the running test.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** The expert denied the expertise: the detail's agreement stage, the tick and the SMS code (a wrong one first) sign it. */
    @Test
    fun theAgreementOfADeniedInspectionIsSignedWithTheSmsCode() = with(FormsBackend) {
        val id = anInspectionAtTheStandIn(2, 2)
        ended(id)
        // The stub marks the expertise as denied, and the detail then offers the agreement through
        // its stage rows.
        BackendStub.denyExpertise(id)
        val detail = openFromList(signedInOnScreen())
        row(detail.inspectionStagesItemsLayout, "Перенести осмотр в архив?").performClick(); idle()
        // Builds the agreement screen from the intent the row started, then waits for it to load
        // its agreement from the backend.
        val agreement = Robolectric.buildActivity(InspectionAgreementActivity::class.java, nextStarted(detail)).setup().get().also { idle() }
        // Reads the same agreement model from the backend, so the screen's text and file URL are
        // compared with the source.
        val model = call("api/v1/inspection/$id/agreement")["agreement"].asJsonObject
        assertEquals(model["text"].asString, agreement.textView.text.toString())
        // Accepting stays disabled until the checkbox is ticked.
        assertFalse(agreement.acceptLayout.isEnabled)
        agreement.checkBox.performClick()
        assertTrue(agreement.acceptLayout.isEnabled)
        agreement.findViewById<View>(R.id.downloadButton).performClick()
        // The download button starts an intent whose data is the agreement's fileUrl.
        assertEquals(model["fileUrl"].asString, nextStarted(agreement).dataString)
        idle()
        agreement.acceptLayout.performClick()
        idle()
        val verifyIntent = nextStarted(agreement)
        assertEquals(InspectionAgreementVerifyActivity::class.java.name, verifyIntent.component!!.className)

        val verify = Robolectric.buildActivity(InspectionAgreementVerifyActivity::class.java, verifyIntent).setup().get().also { idle() }
        val code = BackendStub.lastSmsCode("79990000002")
        // The real code with "0000" in front cannot match, so completing must show an error on the
        // input layout.
        verify.smsCodeTextInputLayout.editText!!.setText("0000" + code)
        verify.findViewById<View>(R.id.completeLayout).performClick()
        idle()
        assertTrue(verify.smsCodeTextInputLayout.error.toString().isNotEmpty())
        // With the exact code, completing opens MainActivity.
        verify.smsCodeTextInputLayout.editText!!.setText(code)
        verify.findViewById<View>(R.id.completeLayout).performClick()
        idle()
        assertEquals(MainActivity::class.java.name, nextStarted(verify).component!!.className)
    }

    /** The detail's share row opens the older form: the inspection's values, its group editor, and sharing with a phone. */
    @Test
    fun theShareRowsFormShowsTheInspectionAndSharesIt() = with(FormsBackend) {
        val id = anInspectionAtTheStandIn()
        // Sets the owner's name on the backend, so the form has a value of its own to show.
        call("api/v1/inspection/$id/group/owner/form", "fields=" + json("[{\"fieldId\":\"fio\",\"value\":{\"value\":\"Петров Иван\",\"text\":\"Петров Иван\"}}]"))
        val detail = openFromList(signedInOnScreen())
        row(detail.optionalStagesItemsLayout, "Поделиться осмотром").performClick(); idle()
        val form = Robolectric.buildActivity(InspectionDynamicActivity::class.java, nextStarted(detail)).setup().get().also { idle() }
        assertEquals("Черновик", form.statusText.text.toString())
        // Walks the whole field layout, because the name's TextView sits at an unknown depth.
        assertTrue(form.fieldLayout.tree().any { it is TextView && it.text.toString() == "Петров Иван" })
        form.fieldLayout.findViewById<View>(R.id.editButton).performClick()
        val edit = nextStarted(form)
        assertEquals(GroupEditActivity::class.java.name, edit.component!!.className)
        // The editor is told which group to edit through EXTRA_GROUP_ID, here the owner group.
        assertEquals("owner", edit.getStringExtra(GroupEditActivity.EXTRA_GROUP_ID))

        form.inspectionShareLayout.performClick(); idle()
        val share = Robolectric.buildActivity(ShareInspectionActivity::class.java, nextStarted(form)).setup().get().also { idle() }
        // An incomplete number is refused with the error on the phone layout, and nothing is
        // shared.
        share.phoneEdit.setText("+7 999")
        share.findViewById<View>(R.id.shareView).performClick(); idle()
        assertEquals("Введите номер телефона", share.phoneTextInputLayout.error.toString())
        share.phoneEdit.setText("+7 999 000-00-01")
        share.findViewById<View>(R.id.shareView).performClick(); idle()
        // The full number brings a confirmation; accepting it shares and closes the screen.
        tapAlert()
        assertTrue(share.isFinishing)
        // Signs in as the account whose login has the shared number's digits and keeps its token
        // for call. The inspection read that follows is then answered for that account.
        StandInSession.token = call("api/v1/login", "login=79990000001&password=secret1")["token"].asString
        assertTrue(call("api/v3/inspection/$id")["success"].asBoolean)
    }

    /**
     * Returns the view and all of its descendants, depth first, each parent before its children.
     */
    private fun View.tree(): List<View> = listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).tree() } else emptyList()
}
