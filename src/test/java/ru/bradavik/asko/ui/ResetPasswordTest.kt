/*
 * Robolectric test of password reset through the app's own screens. A phone number requests an SMS
 * code, and the verify screen takes the code together with a new password. A wrong code must set
 * an error and start nothing. The last code the backend stub sent to that phone then leads to the
 * main screen.
 */
package ru.bradavik.asko.ui

import android.os.Looper
import android.view.View
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.bradavik.asko.ui.activities.MainActivity
import ru.bradavik.asko.ui.activities.ResetPasswordActivity
import ru.bradavik.asko.ui.activities.ResetPasswordVerifyActivity
import ru.calcul.osmotr.sber.R
import stub.backend.BackendStub

/** Password reset through the app's screens against the backend stand-in: phone, SMS code, new password. */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordTest {
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { BackendStub.start(8080) }
        @JvmStatic @AfterClass fun stopBackend() { BackendStub.stop() }
    }

    /**
     * About 3 s per call: sleeping lets network threads finish, and idling the main looper runs
     * their posted results.
     */
    private fun idle() = repeat(30) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun codeAndNewPasswordSignIn() {
        val reset = Robolectric.buildActivity(ResetPasswordActivity::class.java).setup().get().also { idle() }
        reset.phoneEdit.setText("+79990000001")
        reset.findViewById<View>(R.id.requestSms).performClick(); idle()

        // The verify screen is built from the intent the reset screen started, so it carries the
        // phone extras.
        val verify = Robolectric.buildActivity(ResetPasswordVerifyActivity::class.java, shadowOf(reset).nextStartedActivity).setup().get().also { idle() }
        verify.passwordTextInputLayout.editText!!.setText("newsecret")
        // A wrong code is refused on the screen and nothing opens.
        verify.smsCodeTextInputLayout.editText!!.setText("0000")
        verify.findViewById<View>(R.id.savePassword).performClick(); idle()
        // A wrong code is shown as an error on the code field, and no screen opens.
        assertNotNull(verify.smsCodeTextInputLayout.error)
        assertNull(shadowOf(verify).nextStartedActivity)
        // lastSmsCode takes the number without the plus sign.
        verify.smsCodeTextInputLayout.editText!!.setText(BackendStub.lastSmsCode("79990000001"))
        verify.findViewById<View>(R.id.savePassword).performClick(); idle()
        assertEquals(MainActivity::class.java.name, shadowOf(verify).nextStartedActivity.component!!.className)
    }
}
