/*
 * Robolectric test of sign-up through the app's screens against the backend stub. The form is
 * filled and the terms box ticked before submitting. The agreement screen hides its tick until the
 * web view is scrolled, and the SMS verify screen refuses a wrong code before it accepts the code
 * the stub last sent. Each screen is built from the intent the previous one started, so each
 * receives the extras the app itself passes on.
 */
package ru.bradavik.asko.ui

import android.os.Looper
import android.view.View
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.bradavik.asko.ui.activities.AgreementActivity
import ru.bradavik.asko.ui.activities.MainActivity
import ru.bradavik.asko.ui.activities.SignUpActivity
import ru.bradavik.asko.ui.activities.SignUpVerifyActivity
import ru.calcul.osmotr.sber.R
import stub.backend.BackendStub

/**
 * Sign-up through the app's own screens, presenters and interactors against the backend stand-in:
 * the form, the agreement page (the tick shows once scrolled to the end), the SMS code.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { BackendStub.start(8080) }
        @JvmStatic @AfterClass fun stopBackend() { BackendStub.stop() }
    }

    /**
     * Thirty rounds of a 100 ms sleep and a main-looper idle, so the app's network results arrive
     * before the next step.
     */
    private fun idle() = repeat(30) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun signUpAgreesAndVerifiesTheSmsCode() {
        val signUp = Robolectric.buildActivity(SignUpActivity::class.java).setup().get().also { idle() }
        signUp.phoneTextInputLayout.editText!!.setText("+79990000003")
        signUp.passwordTextInputLayout.editText!!.setText("secret3")
        signUp.lastNameTextInputLayout.editText!!.setText("Сидоров")
        signUp.firstNameTextInputLayout.editText!!.setText("Пётр")
        signUp.middleNameTextInputLayout.editText!!.setText("Ильич")
        // The terms box is set directly rather than clicked, so no click handler runs for it.
        signUp.checkedTextView.isChecked = true
        signUp.findViewById<View>(R.id.signUp).performClick(); idle()

        // The agreement screen is built from the intent that Sign Up started.
        val agreement = Robolectric.buildActivity(AgreementActivity::class.java, shadowOf(signUp).nextStartedActivity).setup().get().also { idle() }
        assertEquals(View.GONE, agreement.checkedTextView.visibility)
        // Under Robolectric a 1 px scroll is enough to reach the end of the page, and the tick
        // appears.
        agreement.webView.scrollTo(0, 1); idle()
        assertEquals(View.VISIBLE, agreement.checkedTextView.visibility)
        agreement.checkedTextView.isChecked = true
        // A further scroll near the end keeps the tick.
        agreement.webView.scrollTo(0, 2); idle()
        assertEquals(true, agreement.checkedTextView.isChecked)
        agreement.findViewById<View>(R.id.confirmLayout).performClick(); idle()

        // Verify gets its extras from the agreement screen's intent.
        val verify = Robolectric.buildActivity(SignUpVerifyActivity::class.java, shadowOf(agreement).nextStartedActivity).setup().get().also { idle() }
        // A wrong code is refused on the screen.
        verify.smsCodeTextInputLayout.editText!!.setText("0000")
        verify.findViewById<View>(R.id.complete).performClick(); idle()
        // A wrong code sets an error on the code field instead of finishing sign-up.
        assertNotNull(verify.smsCodeTextInputLayout.error)
        // lastSmsCode is given the number without the plus sign.
        verify.smsCodeTextInputLayout.editText!!.setText(BackendStub.lastSmsCode("79990000003"))
        verify.findViewById<View>(R.id.complete).performClick(); idle()
        assertEquals(MainActivity::class.java.name, shadowOf(verify).nextStartedActivity.component!!.className)
    }
}
