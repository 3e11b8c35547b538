package ru.bradavik.asko.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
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
import ru.bradavik.asko.model.InspectionAgreementModel
import ru.bradavik.asko.ui.activities.GroupEditActivity
import ru.bradavik.asko.ui.activities.InspectionAgreementActivity
import ru.bradavik.asko.ui.activities.InspectionAgreementVerifyActivity
import ru.bradavik.asko.ui.activities.InspectionDynamicActivity
import ru.bradavik.asko.ui.activities.MainActivity
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.ui.StandInSession.call
import ru.bradavik.asko.ui.StandInSession.signedInWithAnInspection
import stub.backend.BackendStub

/** What the form screens' tests do on a screen, beside the stand-in session (StandInSession). */
object FormsBackend {
    fun idle() = repeat(20) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }

    fun nextStarted(activity: Activity): Intent = shadowOf(activity).nextStartedActivity
}

/** The inspection's agreement and older form screens. */
@RunWith(RobolectricTestRunner::class)
class InspectionFormsTest {
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { BackendStub.start(8080) }
        @JvmStatic @AfterClass fun stopBackend() { BackendStub.stop() }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theAgreementIsAcceptedWithTheSmsCode() = with(FormsBackend) {
        val id = signedInWithAnInspection()
        val model = call("api/v1/inspection/$id/agreement", method = "GET")["agreement"]
                .let { com.google.gson.Gson().fromJson(it, InspectionAgreementModel::class.java) }
        val agreement = Robolectric.buildActivity(InspectionAgreementActivity::class.java,
                InspectionAgreementActivity.createIntent(app, id, model)).setup().get().also { idle() }
        assertEquals(model.text, agreement.textView.text.toString())
        assertFalse(agreement.acceptLayout.isEnabled)
        agreement.checkBox.performClick()
        assertTrue(agreement.acceptLayout.isEnabled)
        agreement.findViewById<View>(R.id.downloadButton).performClick()
        assertEquals(model.fileUrl, nextStarted(agreement).dataString)
        idle()
        agreement.acceptLayout.performClick()
        idle()
        val verifyIntent = nextStarted(agreement)
        assertEquals(InspectionAgreementVerifyActivity::class.java.name, verifyIntent.component!!.className)

        val verify = Robolectric.buildActivity(InspectionAgreementVerifyActivity::class.java, verifyIntent).setup().get().also { idle() }
        val code = BackendStub.lastSmsCode("79990000002")
        verify.smsCodeTextInputLayout.editText!!.setText("0000" + code)
        verify.findViewById<View>(R.id.completeLayout).performClick()
        idle()
        assertTrue(verify.smsCodeTextInputLayout.error.toString().isNotEmpty())
        verify.smsCodeTextInputLayout.editText!!.setText(code)
        verify.findViewById<View>(R.id.completeLayout).performClick()
        idle()
        assertEquals(MainActivity::class.java.name, nextStarted(verify).component!!.className)
        assertEquals("clientagreement", call("api/v3/inspection/$id", method = "GET")["inspection"].asJsonObject["status"].asJsonObject["alias"].asString)
    }

    @Test
    fun theOlderFormScreenShowsTheInspection() = with(FormsBackend) {
        val id = signedInWithAnInspection()
        val form = Robolectric.buildActivity(InspectionDynamicActivity::class.java, Intent(app, InspectionDynamicActivity::class.java).putExtra("extra_id", id))
                .setup().get().also { idle() }
        assertEquals(View.VISIBLE, form.scrollView.visibility)
        assertEquals("Черновик", form.statusText.text.toString())
        form.fieldLayout.findViewById<View>(R.id.editButton).performClick()
        val edit = nextStarted(form)
        assertEquals(GroupEditActivity::class.java.name, edit.component!!.className)
        assertEquals("owner", edit.getStringExtra(GroupEditActivity.EXTRA_GROUP_ID))
    }
}
