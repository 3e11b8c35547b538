package ru.bradavik.asko

import android.os.Looper
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.bradavik.asko.k.TextUtils2
import ru.bradavik.asko.preferences.PreferenceKeys
import ru.bradavik.asko.preferences.PreferencesManager
import ru.bradavik.asko.ui.activities.MainActivity
import ru.bradavik.asko.ui.fragments.NavigationFragment
import ru.bradavik.asko.ui.fragments.SberIdLoginFragment
import ru.calcul.osmotr.sber.R
import stub.backend.BackendStub

/** The start as the launcher opens it: App builds the component, MainActivity picks the first screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    // base_url names port 8080, and a test can't change a resource.
    @Before
    fun backend() { BackendStub.start(8080) }

    /**
     * Stopping after each test frees port 8080 for the next test's start.
     */
    @After
    fun stop() { BackendStub.stop() }

    /**
     * setup takes the activity through create, start and resume; idling the main looper then runs
     * the work posted meanwhile, so the container holds its fragment when it is checked.
     */
    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun withoutSessionTheSberFlavourOpensSberIdLogin() {
        val activity = start()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is SberIdLoginFragment)
    }

    @Test
    fun aRememberedSessionOpensTheNavigationDrawer() {
        // The session the password login keeps (AuthPresenter.storeLoginData), from the stand-in's seed user that signs in with a password.
        val app = RuntimeEnvironment.getApplication()
        // Posts the login form over a plain HttpURLConnection, apart from the app's client, and
        // reads the token field of the JSON reply.
        val token = java.net.URL(BackendStub.baseUrl() + "api/v1/login").openConnection().let { it as java.net.HttpURLConnection }.run {
            requestMethod = "POST"; doOutput = true
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            outputStream.use { it.write("login=79990000002&language=ru&password=${TextUtils2.encodePassword("secret2")}".toByteArray()) }
            com.google.gson.JsonParser().parse(inputStream.reader()).asJsonObject["token"].asString
        }
        // Written before start(), so the activity finds the session when it chooses its first
        // screen.
        PreferencesManager(PreferenceKeys.defaultKeys(), app).apply {
            putString(PreferenceKeys.tokenKey, token)
            putBoolean(PreferenceKeys.rememberMeKey, true)
        }
        val activity = start()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is NavigationFragment)
    }
}
