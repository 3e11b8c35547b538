package ru.bradavik.asko.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.support.v7.app.AlertDialog
import android.content.DialogInterface
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.RadioButton
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.bradavik.asko.k.TextUtils2
import ru.bradavik.asko.preferences.PreferenceKeys
import ru.bradavik.asko.preferences.PreferencesManager
import ru.bradavik.asko.ui.activities.InspectionDetailActivity
import ru.bradavik.asko.ui.activities.InspectionFixingActivity
import ru.bradavik.asko.ui.activities.MainActivity
import ru.bradavik.asko.ui.fragments.InspectionsListFragment
import ru.bradavik.asko.ui.activities.ProcessGPSActivity
import ru.bradavik.asko.ui.activities.ProcessTutorialActivity
import ru.bradavik.asko.ui.fragments.LoginFragment
import ru.calcul.osmotr.sber.R
import stub.backend.BackendStub
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** The seed user's session at the backend stand-in, and calls the tests make to it beside the app. */
object StandInSession {
    lateinit var token: String

    /** Lets the app's threads work for 3 s; the clock moves with them, so delayed messages (Picasso's batches) arrive. */
    fun idle() = repeat(30) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }

    /** Lets the app's threads work for 3 s, running what is due on the main looper without moving its clock. */
    fun settle() = repeat(30) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }

    /** Starts the app and signs 79990000002 in through its password login screen. */
    fun signedInOnScreen(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }
        main.findViewById<View>(R.id.appLoginLayout).performClick(); settle()
        val login = main.supportFragmentManager.findFragmentById(R.id.container) as LoginFragment
        login.phoneInput.setText("+79990000002")
        login.passwordInput.setText("secret2")
        login.ruleSwitch.isChecked = true
        login.loginInButton.performClick(); settle()
        return main
    }

    /** Idles until the check holds, at most 15 s (a list load runs two stages one after the other). */
    fun until(check: () -> Boolean) {
        repeat(150) { if (check()) return; Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }
    }

    fun json(text: String): String = URLEncoder.encode(text, "UTF-8")

    fun call(path: String, form: String? = null, method: String = if (form == null) "GET" else "POST"): JsonObject =
        (URL(BackendStub.baseUrl() + path + (if ('?' in path) "&" else "?") + "token=" + (if (::token.isInitialized) token else "")).openConnection() as HttpURLConnection).run {
            requestMethod = method
            if (form != null) {
                doOutput = true
                setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                outputStream.use { it.write(form.toByteArray()) }
            }
            JsonParser().parse(inputStream.reader()).asJsonObject
        }

    /** Posts one file as a multipart form to the stand-in. */
    fun upload(path: String, name: String, bytes: ByteArray): JsonObject =
        (URL(BackendStub.baseUrl() + path + "?token=" + token).openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            setRequestProperty("Content-Type", "multipart/form-data; boundary=part")
            outputStream.use {
                it.write("--part\r\nContent-Disposition: form-data; name=\"file\"; filename=\"$name\"\r\n\r\n".toByteArray())
                it.write(bytes)
                it.write("\r\n--part--\r\n".toByteArray())
            }
            JsonParser().parse(inputStream.reader()).asJsonObject
        }

    /** A new inspection of 79990000002 at the stand-in, made before the app signs in (only the tests' session knows it), with the profile's required e-mail; its id. */
    fun anInspectionAtTheStandIn(service: Int = 1, company: Int = 1): Long {
        profileFilled()
        return newInspection(service, company)
    }

    /** Taps the list's first row (the newest inspection) once it has loaded; the detail screen it opens. */
    fun openFromList(main: MainActivity): InspectionDetailActivity {
        val list = main.supportFragmentManager.findFragmentById(R.id.navContainer) as InspectionsListFragment
        until { list.recyclerView.childCount > 0 }
        shadowOf(main).clearNextStartedActivities()
        list.recyclerView.getChildAt(0).performClick(); idle()
        return Robolectric.buildActivity(InspectionDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get().also { idle() }
    }

    /** The detail's row of that title in one of its row lists. */
    fun row(layout: LinearLayout, title: String): View =
        (0 until layout.childCount).map { layout.getChildAt(it) }.first { it.findViewById<TextView>(R.id.titleText).text.toString() == title }

    /** Signs 79990000002 in as the app keeps it (token, user), with the profile's required e-mail. */
    fun signIn() {
        val login = profileFilled()
        PreferencesManager(PreferenceKeys.defaultKeys(), RuntimeEnvironment.getApplication()).apply {
            putString(PreferenceKeys.tokenKey, token)
            putString(PreferenceKeys.userModelKey, login["user"].toString())
            putBoolean(PreferenceKeys.rememberMeKey, true)
        }
    }

    /** Logs 79990000002 in beside the app (the token of the calls here) and fills the profile's required e-mail; the login's answer. */
    private fun profileFilled(): JsonObject {
        val login = call("api/v1/login", "login=79990000002&language=ru&password=${TextUtils2.encodePassword("secret2")}")
        token = login["token"].asString
        call("api/v1/user/profile/form", "fields=" + json("[{\"groupId\":\"profile\",\"fieldId\":\"email\",\"value\":{\"value\":\"anna@example.org\"}}]"), "PUT")
        return login
    }

    /** The user, whose profile is filled, signs in on the login screen; the list has stored the services kept on the device. */
    fun listSignedInOnScreen(): MainActivity {
        profileFilled()
        return signedInOnScreen().also { repeat(3) { settle() } }
    }

    /**
     * Continue on the tutorial (camera and location allowed, both location providers on), then a
     * fix on the GPS screen, which closes and opens the camera; the camera screen.
     */
    fun cameraAfter(tutorial: ProcessTutorialActivity): InspectionFixingActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        tutorial.findViewById<View>(R.id.continueLayout).performClick(); settle()
        // The list's restart of the main screen may come in between.
        val gps = Robolectric.buildActivity(ProcessGPSActivity::class.java, generateSequence { shadowOf(tutorial).nextStartedActivity }
                .first { it.component!!.className == ProcessGPSActivity::class.java.name }).setup().get()
        // The screen asks for updates from a background thread: a fix is given until one reaches it.
        var opened: Intent? = null
        repeat(5) {
            if (opened == null) {
                locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 55.75; longitude = 37.62; time = System.currentTimeMillis() })
                settle()
                opened = generateSequence { shadowOf(gps).nextStartedActivity }.firstOrNull { it.component!!.className == InspectionFixingActivity::class.java.name }
            }
        }
        assertTrue(gps.isFinishing)
        return Robolectric.buildActivity(InspectionFixingActivity::class.java, opened).setup().get().also { settle() }
    }

    /** Ticks the row that reads [text] in the latest selection dialog and saves. */
    fun choose(text: String) {
        val dialog = latestAlert()
        val rows = dialog.findViewById<RecyclerView>(R.id.recyclerView)!!
        (0 until rows.childCount).map { rows.getChildAt(it).findViewById<RadioButton>(R.id.radioButton) }
                .first { it.text.toString() == text }.performClick()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); settle()
    }

    /** Signs in; a new KASKO inspection's id. */
    fun signedInWithAnInspection(): Long {
        signIn()
        return newInspection(1, 1)
    }

    fun newInspection(service: Int, company: Int): Long =
        call("api/v2/inspection/", "insure=" + json("{\"serviceId\":$service,\"companyId\":$company}"))["id"].asLong

    /** Sends the inspection to review: a photo process of only its optional step, then "ended" (quick payout "started", rate-us offered). */
    fun ended(id: Long) {
        call("api/v4/inspection/$id/process/photo", "data=" + json("{}") + "&steps=" + json("{\"hashes\":[\"damage\"]}"))
        call("api/v1/inspection/$id/ended")
    }

    /** The list runs first, as at the app's start: it stores the services the detail's actions and cache read. */
    fun openDetail(id: Long): InspectionDetailActivity {
        Robolectric.buildActivity(MainActivity::class.java).setup(); idle()
        return Robolectric.buildActivity(InspectionDetailActivity::class.java, InspectionDetailActivity.createIntent(RuntimeEnvironment.getApplication(), id)).setup().get().also { idle() }
    }

    fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog

    fun tapAlert(button: Int = DialogInterface.BUTTON_POSITIVE) {
        latestAlert().getButton(button).performClick(); idle()
    }
}
