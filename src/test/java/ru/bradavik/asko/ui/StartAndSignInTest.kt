/*
 * Drives MainActivity under Robolectric against the BackendStub server, which the companion starts
 * once before the class and stops after it. Each test builds a fresh activity with start(), and
 * screen() reads the fragment currently in R.id.container, so every assertion checks which screen
 * is shown. login() opens the password form from the start screen, fills phone, password and the
 * rules switch, then submits. Each UI step is followed by idle() so background answers reach the
 * main looper before the next step.
 */
package ru.bradavik.asko.ui

import android.os.Looper
import android.view.View
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.bradavik.asko.ui.activities.MainActivity
import ru.bradavik.asko.ui.fragments.LoginFragment
import ru.bradavik.asko.ui.fragments.NavigationFragment
import ru.bradavik.asko.ui.fragments.SberIdLoginFragment
import ru.calcul.osmotr.sber.R
import stub.backend.BackendStub

/**
 * The start and the password sign-in through the app's own classes: App's component, the real
 * presenters and interactors, and the network to the backend stand-in on base_url's port.
 */
@RunWith(RobolectricTestRunner::class)
class StartAndSignInTest {
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { BackendStub.start(8080) }
        @JvmStatic @AfterClass fun stopBackend() { BackendStub.stop() }
    }

    /** Answers arrive on background threads and are handed to the main looper. */
    private fun idle() = repeat(30) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }

    /**
     * setup() takes the activity through create, start and resume before idle() lets the first
     * screen settle.
     */
    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    private fun screen(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.container)

    private fun login(main: MainActivity, phone: String, password: String): LoginFragment {
        main.findViewById<View>(R.id.appLoginLayout).performClick(); idle()
        val login = screen(main) as LoginFragment
        login.phoneInput.setText(phone)
        login.passwordInput.setText(password)
        login.ruleSwitch.isChecked = true
        login.loginInButton.performClick(); idle()
        return login
    }

    @Test
    fun sberFlavourStartsAtSberIdLoginAndPasswordLoginIsRemembered() {
        val main = start()
        assertTrue(screen(main) is SberIdLoginFragment)
        // The returned fragment is not needed here; the check is only which screen follows the
        // submit.
        login(main, "+79990000002", "secret2")
        assertTrue(screen(main) is NavigationFragment)
        // A second start finds the kept session and opens the drawer at once.
        assertTrue(screen(start()) is NavigationFragment)
    }

    @Test
    fun backFromLoginReturnsToSberIdLogin() {
        val main = start()
        main.findViewById<View>(R.id.appLoginLayout).performClick(); idle()
        assertTrue(screen(main) is LoginFragment)
        main.onBackPressed(); idle()
        assertTrue(screen(main) is SberIdLoginFragment)
    }

    @Test
    fun anIncompletePhoneIsRefusedOnTheScreen() {
        val main = start()
        // "+7999" is too short a number, so the form stays on LoginFragment and puts the error
        // text under the phone input.
        val login = login(main, "+7999", "secret1")
        assertTrue(screen(main) is LoginFragment)
        assertEquals(main.getString(R.string.incorrect_phone_number), login.phoneInput.iconTextInputErrorText.text.toString())
    }
}
