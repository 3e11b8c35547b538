package ru.bradavik.asko.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.support.v4.view.ViewPager
import android.support.v7.app.AlertDialog
import android.support.v7.widget.SwitchCompat
import android.view.View
import android.widget.TextView
import com.google.android.cameraview.CameraView
import com.google.gson.Gson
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
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import ru.bradavik.asko.di.DatabaseModule
import ru.bradavik.asko.entity.Inspection
import ru.bradavik.asko.entity.InspectionNetworkQueryEntity
import ru.bradavik.asko.inspection.PushTopicManager
import ru.bradavik.asko.model.InspectionNetworkRequest
import ru.bradavik.asko.model.InspectionRequestModel
import ru.bradavik.asko.model.PhoneStateModel
import ru.bradavik.asko.model.ServiceModel
import ru.bradavik.asko.preferences.AppPreferences
import ru.bradavik.asko.k.md5
import ru.bradavik.asko.model.CaptureResultModel
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.preferences.PreferenceKeys
import ru.bradavik.asko.preferences.PreferencesManager
import ru.bradavik.asko.ui.activities.InspectionFixingActivity
import ru.bradavik.asko.ui.activities.InstructionResultActivity
import ru.bradavik.asko.ui.activities.MainActivity
import ru.bradavik.asko.ui.activities.ProcessFileActivity
import ru.bradavik.asko.ui.activities.ProcessGPSActivity
import ru.bradavik.asko.ui.fragments.InspectionsListFragment
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.ui.StandInSession.call
import ru.bradavik.asko.ui.StandInSession.signIn
import ru.bradavik.asko.ui.StandInSession.signedInWithAnInspection
import stub.backend.BackendStub

/** The capture chain: the first location fix, the camera screen, the preview of a photo, its queue and upload. */
@RunWith(RobolectricTestRunner::class)
class CaptureTest {
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { BackendStub.start(8080) }
        @JvmStatic @AfterClass fun stopBackend() { BackendStub.stop() }
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = repeat(20) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }

    /** A click, then the main looper runs (ButterKnife takes one click per frame). */
    private fun tap(view: View) { view.performClick(); shadowOf(Looper.getMainLooper()).idle() }

    /** The inspection's process of that type as the backend describes it. */
    private fun process(id: Long, type: String) = call("api/v3/inspection/$id/processes", null, "GET")["inspection"].asJsonObject["processes"].asJsonArray
            .first { it.asJsonObject["processType"].asString == type }.asJsonObject

    /** The inspection's photo process, asking for a strong GPS fix. */
    private fun photoProcess(id: Long, timeoutMsec: Int): ProcessModel {
        val model = process(id, "photo")
        model.addProperty("gpsDemand", "strong")
        model.addProperty("gpsDemandTimeoutMsec", timeoutMsec)
        return Gson().fromJson(model, ProcessModel::class.java)
    }

    private var processHash = ""

    /** The hashes of the files the backend holds for a step of the started process. */
    private fun stepFiles(step: String) = call("api/v1/inspection/process/$processHash/result", null, "GET")["steps"].asJsonArray
            .first { it.asJsonObject["hash"].asString == step }.asJsonObject["fileHashes"].asJsonArray.map { it.asString }

    private fun startedProcessHash(id: Long) = call("api/v6/inspection/$id/form", null, "GET")["inspection"].asJsonObject["processFiles"].asJsonArray[0].asJsonObject["processHash"].asString

    /** The capture screen of the process, opened without a GPS demand. */
    private fun fixingScreen(id: Long, process: ProcessModel) = Robolectric.buildActivity(InspectionFixingActivity::class.java,
            InspectionFixingActivity.createIntent(app, id, null, false, false, null, process, false, listOf(), null)).setup().get().also { idle() }

    /** The list's sending pass (its first start waits for its migration, the next one sends at once); the list. */
    private fun sendingPass(): InspectionsListFragment {
        Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }.get()
                .supportFragmentManager.findFragmentById(R.id.navContainer) as InspectionsListFragment
    }

    private fun gpsScreen(id: Long, process: ProcessModel) = Robolectric.buildActivity(ProcessGPSActivity::class.java,
            ProcessGPSActivity.createIntent(app, id, null, false, false, null, process, false, listOf(), false)).setup().get()

    /** Takes a photo, confirms its preview and hands the result back to the capture screen; the photo. */
    private fun capture(fixing: InspectionFixingActivity): java.io.File {
        tap(fixing.photoButtons[0])
        return confirm(fixing)
    }

    private fun confirm(fixing: InspectionFixingActivity): java.io.File {
        val preview = shadowOf(fixing).nextStartedActivity
        assertEquals(InstructionResultActivity::class.java.name, preview.component!!.className)
        val result = Robolectric.buildActivity(InstructionResultActivity::class.java, preview).setup().get()
        result.onOkClick()
        assertEquals(Activity.RESULT_OK, shadowOf(result).resultCode)
        shadowOf(fixing).receiveResult(preview, Activity.RESULT_OK, shadowOf(result).resultIntent)
        idle()
        return java.io.File(Gson().fromJson(shadowOf(result).resultIntent.getStringExtra("extra_result_model"), CaptureResultModel::class.java).path)
    }

    @Test
    fun aFixOpensTheCameraWhosePhotoIsPreviewedQueuedAndSent() {
        val id = signedInWithAnInspection()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val gps = gpsScreen(id, photoProcess(id, 10000))
        // The screen asks for updates from a background thread: a fix is given until one reaches it.
        var opened: Intent? = null
        repeat(5) {
            if (opened == null) {
                shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
                        .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 55.75; longitude = 37.62; time = System.currentTimeMillis() })
                idle()
                opened = shadowOf(gps).nextStartedActivity
            }
        }
        assertEquals(InspectionFixingActivity::class.java.name, opened!!.component!!.className)
        assertTrue(gps.isFinishing)

        val fixing = Robolectric.buildActivity(InspectionFixingActivity::class.java, opened!!).setup().get().also { idle() }
        assertEquals("Спереди", fixing.stepText.text.toString())
        assertEquals(ru.bradavik.asko.k.TextUtils.formatTime(600), fixing.maxTimeTexts[0].text.toString())
        processHash = startedProcessHash(id)
        tap(fixing.findViewById(R.id.portraitCloseHintView))
        // The flash mode and the front camera reach the camera; the photo is taken with the back one.
        tap(fixing.findViewById(R.id.flashTorch))
        tap(fixing.cameraChangeButton)
        assertEquals(CameraView.FLASH_TORCH, fixing.cameraView.flash)
        assertEquals(CameraView.FACING_FRONT, fixing.cameraView.facing)
        tap(fixing.cameraChangeButton)
        val photo = capture(fixing)
        assertEquals("Сзади", fixing.stepText.text.toString())
        capture(fixing)
        // The damage step takes any number of photos, from the gallery too: after one, complete
        // it, and the process's files open.
        assertEquals("Повреждения", fixing.stepText.text.toString())
        tap(fixing.galleryButtons[0])
        val picker = shadowOf(fixing).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        val picked = java.io.File(app.filesDir, "picked.jpg").apply { writeBytes(byteArrayOf(4, 5, 6)) }
        shadowOf(fixing).receiveResult(picker, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(picked)))
        assertEquals(picked.md5(), confirm(fixing).md5())
        tap(fixing.completeMultiStepViews[0])
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(ProcessFileActivity::class.java.name, shadowOf(fixing).nextStartedActivity.component!!.className)

        // The photos wait in the queue; the list's sending pass uploads them and shows all sent.
        assertTrue(stepFiles("front").isEmpty())
        val list = sendingPass()
        assertEquals(listOf(photo.md5()), stepFiles("front"))
        assertEquals(View.VISIBLE, list.allFilesSentLayout.visibility)
    }

    @Test
    fun aProcessOfAnInspectionKeptOnTheDeviceWaitsInTheQueueAndGoesUnderTheServerId() {
        signIn()
        // Sending over Wi-Fi only, on a mobile network: the list stores the services kept on the
        // device (KASKO and its steps) and sends nothing.
        val preferences = PreferencesManager(PreferenceKeys.defaultKeys(), app)
        preferences.putLong(PreferenceKeys.connectionModeKey, AppPreferences.defaultShootingMode)
        Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }
        // A KASKO inspection created on the device, as NewInspectionInteractor queues it.
        val storage = DatabaseModule().provideMainDatabase(app)
        val local = storage.put(Inspection.create(1)).toBlocking().first().insertedId()!!
        val request = InspectionRequestModel(serviceModel = ServiceModel(1, "", true, 0, true, true, "", ""), companyId = 1)
        storage.put(InspectionNetworkQueryEntity.create(local, "new_inspection", Gson().toJson(InspectionNetworkRequest(request, emptyList(),
                PhoneStateModel("80", "1000", "2000", "phone-1"))), AppPreferences(preferences, PushTopicManager()).userId, 6)).toBlocking().first()

        val photoProcess = Gson().fromJson("{\"processType\":\"photo\",\"name\":\"Фотоосмотр\",\"help\":[],\"description\":\"\",\"forms\":[]}", ProcessModel::class.java)
        val fixing = Robolectric.buildActivity(InspectionFixingActivity::class.java,
                InspectionFixingActivity.createIntent(app, local, null, false, true, null, photoProcess, false, listOf(), null)).setup().get().also { idle() }
        assertEquals("Спереди", fixing.stepText.text.toString())
        tap(fixing.findViewById(R.id.portraitCloseHintView))
        val photos = mutableListOf(capture(fixing))
        // The next steps come from the device: the damage step stays open after a photo until it
        // is completed; then the process, completed on the device, opens its files.
        assertEquals("Сзади", fixing.stepText.text.toString())
        photos += capture(fixing)
        photos += capture(fixing)
        assertEquals("Повреждения", fixing.stepText.text.toString())
        tap(fixing.completeMultiStepViews[0])
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(ProcessFileActivity::class.java.name, shadowOf(fixing).nextStartedActivity.component!!.className)
        val db = SQLiteDatabase.openDatabase(app.getDatabasePath("database.db").path, null, 0)
        assertEquals(1L, DatabaseUtils.longForQuery(db, "SELECT processIsCompleted FROM InspectionProcess WHERE innerInspectionId = $local", null))
        // The start, the photos and the step's end wait in the queue.
        fun queue() = db.rawQuery("SELECT queryType || isSent FROM InspectionProcessNetworkQuery", null).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
        fun serverId() = DatabaseUtils.longForQuery(db, "SELECT inspectionId FROM Inspection WHERE id = $local", null)
        val queued = listOf("new_process", "unsent_file", "unsent_file", "unsent_file", "next_instruction_after_multi")
        assertEquals(queued.map { it + 0 }, queue())
        assertEquals(0L, serverId())

        // Any network: the list's sending pass sends the inspection, its process and the photos.
        preferences.putLong(PreferenceKeys.connectionModeKey, AppPreferences.defaultConnectionMode)
        StandInSession.until { queue() == queued.map { it + 1 } && stepFilesOf(serverId()).isNotEmpty() && stepFiles("damage").isNotEmpty() }
        assertEquals(listOf(photos[0].md5()), stepFilesOf(serverId()))
        assertEquals(photos.drop(1).map { listOf(it.md5()) }, listOf(stepFiles("back"), stepFiles("damage")))
        db.close()
    }

    /** The hashes of the files the backend holds for the front step of the inspection's process (none while it has none). */
    private fun stepFilesOf(id: Long): List<String> = runCatching { processHash = startedProcessHash(id); stepFiles("front") }.getOrDefault(listOf())

    @Test
    fun aStepsHintAndMaskShowUprightOrSidewaysAndAHintClosedForGoodStaysClosed() {
        val id = signedInWithAnInspection()
        // The front step's mask lies over the camera; its hint card (title, text, a page per image)
        // holds the shutter back until it is closed, and the hint button opens it again.
        val upright = fixingScreen(id, photoProcess(id, 10000))
        assertEquals(View.VISIBLE, upright.maskImage.visibility)
        assertEquals(View.VISIBLE, upright.portraitHintCardView.visibility)
        assertEquals("Спереди", upright.findViewById<TextView>(R.id.portraitHintTitleText).text.toString())
        assertEquals("Сфотографируйте автомобиль спереди", upright.findViewById<TextView>(R.id.portraitHintText).text.toString())
        assertEquals(2, upright.findViewById<ViewPager>(R.id.portraitViewPager).adapter!!.count)
        tap(upright.photoButtons[0])
        assertEquals(null, shadowOf(upright).nextStartedActivity)
        tap(upright.findViewById(R.id.portraitCloseHintView))
        assertEquals(View.GONE, upright.portraitHintCardView.visibility)
        tap(upright.showHintButton)
        assertEquals(View.VISIBLE, upright.portraitHintCardView.visibility)

        // Sideways the landscape card shows it; closed with "don't show again", the backend keeps
        // it closed for the next screen, which shows the mask alone.
        RuntimeEnvironment.setQualifiers("+land")
        val sideways = fixingScreen(id, photoProcess(id, 10000))
        assertEquals(View.VISIBLE, sideways.landscapeHintCardView.visibility)
        assertEquals("Спереди", sideways.findViewById<TextView>(R.id.landscapeHintTitleText).text.toString())
        sideways.findViewById<SwitchCompat>(R.id.landscapeHintSwitch).isChecked = true
        tap(sideways.findViewById(R.id.landscapeCloseHintView))
        idle()
        assertEquals(View.GONE, sideways.landscapeHintCardView.visibility)
        val again = fixingScreen(id, photoProcess(id, 10000))
        assertEquals(View.GONE, again.landscapeHintCardView.visibility)
        assertEquals(View.VISIBLE, again.maskImage.visibility)
    }

    @Test
    fun aRecordedVideoIsQueuedAndGoesUpInChunks() {
        val id = signedInWithAnInspection()
        val fixing = fixingScreen(id, Gson().fromJson(process(id, "video"), ProcessModel::class.java))
        assertEquals("Круговое видео", fixing.stepText.text.toString())
        assertEquals(ru.bradavik.asko.k.TextUtils.formatTime(60), fixing.maxTimeTexts[0].text.toString())
        processHash = startedProcessHash(id)
        // The shutter starts the recording (its time rows show); the step's minute stops it. The
        // video, over a megabyte, is previewed, queued, and the process's files open.
        tap(fixing.photoButtons[0])
        assertEquals(View.VISIBLE, fixing.timeLayouts[0].visibility)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(60))
        val video = confirm(fixing)
        assertTrue(video.length() > 1024 * 1024)
        assertEquals(ProcessFileActivity::class.java.name, shadowOf(fixing).nextStartedActivity.component!!.className)

        // The sending pass uploads it in chunks, which the backend joins again; nothing is left.
        assertTrue(stepFiles("around").isEmpty())
        val list = sendingPass()
        assertEquals(listOf(video.md5()), stepFiles("around"))
        assertEquals(View.VISIBLE, list.allFilesSentLayout.visibility)
    }

    @Test
    fun noFixInTimeShowsTheProcessesGpsErrorAndRepeatWaitsAgain() {
        val id = signedInWithAnInspection()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val gps = gpsScreen(id, photoProcess(id, 300))
        idle()
        assertEquals(View.VISIBLE, gps.errorView.visibility)
        assertEquals("Нет GPS", gps.errorText.text.toString())
        assertEquals(null, shadowOf(gps).nextStartedActivity)
        tap(gps.repeatLayout)
        assertEquals(View.VISIBLE, gps.progressLayout.visibility)
    }

    @Test
    fun thePreviewsRetakeDropsThePhotoAndItsCountdownClosesIt() {
        val photo = java.io.File(app.filesDir, "taken.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        fun preview(remainSeconds: Long) = Robolectric.buildActivity(InstructionResultActivity::class.java,
                InstructionResultActivity.create(app, "Спереди", "", CaptureResultModel(3, "h", photo.path), remainSeconds)).setup().get()
        val retaken = preview(-1)
        tap(retaken.findViewById(R.id.retakeLayout))
        assertEquals(Activity.RESULT_CANCELED, shadowOf(retaken).resultCode)
        assertTrue(retaken.isFinishing && !photo.exists())

        // One second left of the process: the preview closes by itself when it runs out.
        val timed = preview(1)
        assertEquals(View.VISIBLE, timed.timerLayout.visibility)
        idle()
        assertTrue(timed.isFinishing)
    }
}
