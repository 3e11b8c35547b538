/*
 * Robolectric tests of sign-in through an external ID provider against the backend stub. The
 * browser flow is checked for a known user and for a new user who must bind a phone with an SMS
 * code, and the app-to-app flow is checked when the app is opened from a link. The provider's
 * answer is never fetched for real. Each test builds the redirect or result intent itself, reusing
 * the state value from the app's own request, and then checks which screen opens next. Opening
 * MainActivity again afterwards shows whether the session was kept.
 */
package ru.bradavik.asko.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.bradavik.asko.ui.activities.MainActivity
import ru.bradavik.asko.ui.activities.SberApp2AppActivity
import ru.bradavik.asko.ui.activities.SberIdResultActivity
import ru.bradavik.asko.ui.activities.SberIdSignUpActivity
import ru.bradavik.asko.ui.activities.SignUpVerifyActivity
import ru.bradavik.asko.ui.fragments.NavigationFragment
import ru.calcul.osmotr.sber.R
import stub.backend.BackendStub

/** Sber ID sign-in (a new user binds a phone with an SMS code) through the app's screens against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SmsAndSberLoginTest {
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { BackendStub.start(8080) }
        @JvmStatic @AfterClass fun stopBackend() { BackendStub.stop() }
    }

    /**
     * Sleeps let network threads finish; each idle then runs their posted results on the main
     * looper, for about 3 s in all.
     */
    private fun idle() = repeat(30) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }

    /**
     * setup() creates, starts and resumes the activity; the idle lets it choose its first
     * fragment.
     */
    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    /** The Sber ID page's answer comes back to the result screen through the redirect address. */
    private fun sberResult(main: MainActivity, authCode: String): SberIdResultActivity {
        // The login button opens the provider's page; its URI is taken from the recorded intent.
        main.findViewById<View>(R.id.sberLoginLayout).performClick(); idle()
        val request = shadowOf(main).nextStartedActivity.data!!
        // The request must carry a non-empty PKCE code_challenge.
        assertTrue(request.getQueryParameter("code_challenge")!!.isNotEmpty())
        // The answer echoes the request's own state, so the result screen's state check passes;
        // the code value chooses the user at the stub.
        val redirect = Uri.parse("https://redirect.example/sberbankid?code=$authCode&state=" + request.getQueryParameter("state"))
        return Robolectric.buildActivity(SberIdResultActivity::class.java, Intent(Intent.ACTION_VIEW, redirect)).setup().get().also { idle() }
    }

    @Test
    fun sberIdSignInGreetsTheUserAndKeepsTheSession() {
        val main = start()
        // With "sber-demo" the stub answers with an existing user, who is greeted by name.
        val result = sberResult(main, "sber-demo")
        assertEquals(View.VISIBLE, result.userHelloLayout.visibility)
        assertTrue(result.userNameText.text.contains("Иван"))
        result.findViewById<View>(R.id.nextLayout).performClick(); idle()
        assertEquals(MainActivity::class.java.name, shadowOf(result).nextStartedActivity.component!!.className)
        // A new MainActivity opening on NavigationFragment rather than the login screen shows that
        // the session was stored.
        assertTrue(start().supportFragmentManager.findFragmentById(R.id.container) is NavigationFragment)
    }

    @Test
    fun aNewSberIdUserBindsAPhoneWithTheSmsCode() {
        val main = start()
        // With "sber-new" the stub answers with an unknown user, so Next leads to phone binding
        // instead of the main screen.
        val result = sberResult(main, "sber-new")
        result.findViewById<View>(R.id.nextLayout).performClick(); idle()
        val signUp = Robolectric.buildActivity(SberIdSignUpActivity::class.java, shadowOf(result).nextStartedActivity).setup().get().also { idle() }
        signUp.phoneEdit.setText("+79990000009")
        signUp.findViewById<View>(R.id.nextLayout).performClick(); idle()
        val verify = Robolectric.buildActivity(SignUpVerifyActivity::class.java, shadowOf(signUp).nextStartedActivity).setup().get().also { idle() }
        verify.smsCodeTextInputLayout.editText!!.setText("0000")
        verify.findViewById<View>(R.id.complete).performClick(); idle()
        // This flow reports a wrong code with a toast, not a field error, and opens nothing.
        assertEquals("Неверный код из SMS", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(verify).nextStartedActivity)
        verify.smsCodeTextInputLayout.editText!!.setText(BackendStub.lastSmsCode("79990000009"))
        verify.findViewById<View>(R.id.complete).performClick(); idle()
        assertEquals(MainActivity::class.java.name, shadowOf(verify).nextStartedActivity.component!!.className)
        assertTrue(start().supportFragmentManager.findFragmentById(R.id.container) is NavigationFragment)
    }

    @Test
    fun aSberLinkSignsInThroughTheSberAppAndOpensTheNewInspection() {
        // The link's query parameters identify the service and company; the app-to-app screen
        // starts the sign-in from them.
        val link = Uri.parse("https://redirect.example/sberbankid/app2app?service=osmotr&sberid=1&serviceId=1&companyId=1")
        val app2app = Robolectric.buildActivity(SberApp2AppActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get().also { idle() }
        // The request to the provider's app is made with startActivityForResult, so the test reads
        // it from the for-result queue.
        val request = shadowOf(app2app).nextStartedActivityForResult
        assertEquals("sberbankid", request.intent.data!!.scheme)
        // The result extras give an authorization code and the state taken from the request, as
        // the provider's app would return them.
        val answer = Intent().putExtra("ru.sberbank.mobile.extra.AUTHORIZATION_CODE", "sber-demo")
                .putExtra("ru.sberbank.mobile.extra.EXTRA_STATE", request.intent.data!!.getQueryParameter("state"))
        // receiveResult delivers RESULT_OK to the activity's onActivityResult with the answer.
        shadowOf(app2app).receiveResult(request.intent, Activity.RESULT_OK, answer); idle()
        val main = shadowOf(app2app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // The main screen receives the id of the inspection created for the link, and the id is
        // positive.
        assertTrue(main.getLongExtra("extra_inspection_id", 0) > 0)
    }
}
