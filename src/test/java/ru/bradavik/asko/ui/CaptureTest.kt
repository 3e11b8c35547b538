package ru.bradavik.asko.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonParser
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
import ru.bradavik.asko.k.TextUtils2
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.preferences.PreferenceKeys
import ru.bradavik.asko.preferences.PreferencesManager
import ru.bradavik.asko.ui.activities.InspectionFixingActivity
import ru.bradavik.asko.ui.activities.InstructionResultActivity
import ru.bradavik.asko.ui.activities.ProcessGPSActivity
import stub.backend.BackendStub
import java.net.HttpURLConnection
import java.net.URL

/** The capture chain: the first location fix, the camera screen and the preview of a photo. */
@RunWith(RobolectricTestRunner::class)
class CaptureTest {
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { BackendStub.start(8080) }
        @JvmStatic @AfterClass fun stopBackend() { BackendStub.stop() }
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = repeat(20) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }

    private fun call(path: String, form: String?, method: String = "POST") = (URL(BackendStub.baseUrl() + path).openConnection() as HttpURLConnection).run {
        requestMethod = method
        if (form != null) {
            doOutput = true
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            outputStream.use { it.write(form.toByteArray()) }
        }
        JsonParser().parse(inputStream.reader()).asJsonObject
    }

    private var token = ""

    /** Signs the seed user in and creates a KASKO inspection at the stand-in; its id. */
    private fun anInspection(): Long {
        token = call("api/v1/login", "login=79990000002&language=ru&password=${TextUtils2.encodePassword("secret2")}")["token"].asString
        PreferencesManager(PreferenceKeys.defaultKeys(), app).putString(PreferenceKeys.tokenKey, token)
        return call("api/v2/inspection/?token=$token", "insure=" + java.net.URLEncoder.encode("{\"serviceId\":1,\"companyId\":1}", "UTF-8"))["id"].asLong
    }

    /** The inspection's photo process as the backend describes it, asking for a strong GPS fix. */
    private fun photoProcess(id: Long, timeoutMsec: Int): ProcessModel {
        val model = call("api/v3/inspection/$id/processes?token=$token", null, "GET")["inspection"].asJsonObject["processes"].asJsonArray
                .first { it.asJsonObject["processType"].asString == "photo" }.asJsonObject
        model.addProperty("gpsDemand", "strong")
        model.addProperty("gpsDemandTimeoutMsec", timeoutMsec)
        return Gson().fromJson(model, ProcessModel::class.java)
    }

    private fun gpsScreen(id: Long, process: ProcessModel) = Robolectric.buildActivity(ProcessGPSActivity::class.java,
            ProcessGPSActivity.createIntent(app, id, null, false, false, null, process, false, listOf(), false)).setup().get()

    @Test
    fun aFixOpensTheCameraWhosePhotoIsPreviewedAndQueued() {
        val id = anInspection()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val gps = gpsScreen(id, photoProcess(id, 10000))
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
                .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 55.75; longitude = 37.62; time = System.currentTimeMillis() })
        idle()
        val opened = shadowOf(gps).nextStartedActivity
        assertEquals(InspectionFixingActivity::class.java.name, opened.component!!.className)
        assertTrue(gps.isFinishing)

        val fixing = Robolectric.buildActivity(InspectionFixingActivity::class.java, opened).setup().get().also { idle() }
        assertEquals("Спереди", fixing.stepText.text.toString())
        fixing.photoButtons[0].performClick()
        idle()
        val preview = shadowOf(fixing).nextStartedActivityForResult
        assertEquals(InstructionResultActivity::class.java.name, preview.intent.component!!.className)

        val result = Robolectric.buildActivity(InstructionResultActivity::class.java, preview.intent).setup().get()
        result.onOkClick()
        assertEquals(Activity.RESULT_OK, shadowOf(result).resultCode)
        shadowOf(fixing).receiveResult(preview.intent, Activity.RESULT_OK, shadowOf(result).resultIntent)
        idle()
        assertEquals("Сзади", fixing.stepText.text.toString())
    }

    @Test
    fun noFixInTimeShowsTheProcessesGpsError() {
        val id = anInspection()
        val gps = gpsScreen(id, photoProcess(id, 300))
        idle()
        assertEquals(View.VISIBLE, gps.errorView.visibility)
        assertEquals("Нет GPS", gps.errorText.text.toString())
        assertEquals(null, shadowOf(gps).nextStartedActivity)
    }
}
