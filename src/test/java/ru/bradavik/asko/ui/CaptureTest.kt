package ru.bradavik.asko.ui

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.support.v4.view.ViewPager
import android.support.v7.app.AlertDialog
import android.support.v7.widget.SwitchCompat
import android.view.View
import android.widget.EditText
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
import ru.bradavik.asko.preferences.AppPreferences
import ru.bradavik.asko.k.md5
import ru.bradavik.asko.model.CaptureResultModel
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.preferences.PreferenceKeys
import ru.bradavik.asko.preferences.PreferencesManager
import ru.bradavik.asko.ui.activities.InspectionDetailActivity
import ru.bradavik.asko.ui.activities.InspectionDynamicActivity
import ru.bradavik.asko.ui.activities.InspectionFixingActivity
import ru.bradavik.asko.ui.activities.InstructionResultActivity
import ru.bradavik.asko.ui.activities.MainActivity
import ru.bradavik.asko.ui.activities.NewInspectionActivity
import ru.bradavik.asko.ui.activities.ProcessFileActivity
import ru.bradavik.asko.ui.activities.ProcessGPSActivity
import ru.bradavik.asko.ui.activities.ProcessTutorialActivity
import ru.bradavik.asko.ui.activities.SelectProcessTypeActivity
import ru.bradavik.asko.ui.fragments.InspectionsListFragment
import ru.bradavik.asko.ui.fragments.NewInspectionDynamicFragment
import ru.bradavik.asko.ui.fragments.NewInspectionServiceFragment
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.ui.StandInSession.call
import ru.bradavik.asko.ui.StandInSession.choose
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

    /** The inspection's photo process, waiting [timeoutMsec] for its strong GPS fix. */
    private fun photoProcess(id: Long, timeoutMsec: Int): ProcessModel {
        val model = process(id, "photo")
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

    /** From the list's new-inspection button: [service], a company where it offers several, the car form's plate where it has one; the tutorial that opens. */
    private fun newInspectionsTutorial(main: MainActivity, service: String): ProcessTutorialActivity {
        (main.supportFragmentManager.findFragmentById(R.id.navContainer) as InspectionsListFragment).newInspectionLayout.performClick()
        val screen = Robolectric.buildActivity(NewInspectionActivity::class.java, shadowOf(main).nextStartedActivity).setup().get().also { idle() }
        val first = screen.supportFragmentManager.findFragmentById(R.id.contentLayout) as NewInspectionServiceFragment
        first.serviceEdit.performClick(); idle()
        choose(service)
        if (first.companyEdit.text.isEmpty()) { first.companyEdit.performClick(); idle(); choose("Страховая компания А") }
        first.continueLayout.performClick(); idle()
        (screen.supportFragmentManager.findFragmentById(R.id.contentLayout) as? NewInspectionDynamicFragment)?.run {
            fieldLayout.touchables.filterIsInstance<EditText>().single().setText("А123ВС77")
            view!!.findViewById<View>(R.id.continueLayout).performClick(); idle()
        }
        return Robolectric.buildActivity(ProcessTutorialActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get().also { idle() }
    }

    /**
     * Signed in on the login screen, a KASKO and an OSAGO inspection from the list's button, kept
     * on the device: the tutorial lists the photo steps, Continue and a GPS fix open the camera on
     * the first; each photo is previewed and confirmed and the next step follows; the damage step
     * takes photos (from the gallery too) until it is completed, and the process, completed on the
     * device, opens its files. Over Wi-Fi only on a mobile network the list's pass leaves the
     * starts, photos and the step's end queued; over any network the next pass sends them under
     * the inspections' server ids.
     */
    @Test
    fun newInspectionsPhotosAreTakenStepByStepAndSentByTheListsNextPass() {
        val main = StandInSession.listSignedInOnScreen()
        val preferences = PreferencesManager(PreferenceKeys.defaultKeys(), app)
        preferences.putLong(PreferenceKeys.connectionModeKey, AppPreferences.defaultShootingMode)
        val db = SQLiteDatabase.openDatabase(app.getDatabasePath("database.db").path, null, 0)
        val taken = listOf("Осмотр по КАСКО", "Осмотр по ОСАГО").associate { service ->
            val tutorial = newInspectionsTutorial(main, service)
            assertEquals(3, tutorial.stepInstructionsLayout.childCount)
            val fixing = StandInSession.cameraAfter(tutorial)
            assertEquals("Спереди", fixing.stepText.text.toString())
            assertEquals(ru.bradavik.asko.k.TextUtils.formatTime(600), fixing.maxTimeTexts[0].text.toString())
            tap(fixing.findViewById(R.id.portraitCloseHintView))
            // The flash mode and the front camera reach the camera; the photo is taken with the back one.
            tap(fixing.findViewById(R.id.flashTorch))
            tap(fixing.cameraChangeButton)
            assertEquals(CameraView.FLASH_TORCH, fixing.cameraView.flash)
            assertEquals(CameraView.FACING_FRONT, fixing.cameraView.facing)
            tap(fixing.cameraChangeButton)
            val front = capture(fixing)
            assertEquals("Сзади", fixing.stepText.text.toString())
            val back = capture(fixing)
            assertEquals("Повреждения", fixing.stepText.text.toString())
            tap(fixing.galleryButtons[0])
            val picker = shadowOf(fixing).nextStartedActivity
            assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
            val picked = java.io.File(app.filesDir, "picked.jpg").apply { writeBytes(service.toByteArray()) }
            shadowOf(fixing).receiveResult(picker, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(picked)))
            val damage = confirm(fixing)
            assertEquals(picked.md5(), damage.md5())
            tap(fixing.completeMultiStepViews[0])
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
            assertEquals(ProcessFileActivity::class.java.name, shadowOf(fixing).nextStartedActivity.component!!.className)
            val local = tutorial.intent.getLongExtra("extra_id", 0)
            assertEquals(1L, DatabaseUtils.longForQuery(db, "SELECT processIsCompleted FROM InspectionProcess WHERE innerInspectionId = $local", null))
            local to listOf(front, back, damage).map { listOf(it.md5()) }
        }
        fun queue() = db.rawQuery("SELECT queryType || isSent FROM InspectionProcessNetworkQuery", null).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
        val queued = listOf("new_process", "unsent_file", "unsent_file", "unsent_file", "next_instruction_after_multi").let { it + it }
        sendingPass()
        assertEquals(queued.map { it + 0 }, queue())

        preferences.putLong(PreferenceKeys.connectionModeKey, AppPreferences.defaultConnectionMode)
        sendingPass()
        fun atTheStandIn() = taken.keys.map { local -> runCatching {
            processHash = startedProcessHash(DatabaseUtils.longForQuery(db, "SELECT inspectionId FROM Inspection WHERE id = $local", null))
            listOf("front", "back", "damage").map { stepFiles(it) } }.getOrNull() }
        StandInSession.until { queue() == queued.map { it + 1 } && atTheStandIn() == taken.values.toList() }
        assertEquals(queued.map { it + 1 }, queue())
        assertEquals(taken.values.toList(), atTheStandIn())
        db.close()
    }

    /**
     * An inspection the backend holds, its photo process started with the front and back steps:
     * the detail's process row, the tutorial, Continue and a GPS fix open the camera on the first
     * step; the photos are queued under the inspection's local record, and the list's next pass
     * sends them to the backend's process under the inspection's server id.
     */
    @Test
    fun photosOfAnInspectionTheBackendHoldsAreTakenFromItsDetailAndSentUnderItsServerId() {
        val id = StandInSession.anInspectionAtTheStandIn()
        call("api/v4/inspection/$id/process/photo", "data=" + StandInSession.json("{}") + "&steps=" + StandInSession.json("{\"hashes\":[\"front\",\"back\"]}"))
        val detail = StandInSession.openFromList(StandInSession.signedInOnScreen())
        StandInSession.row(detail.inspectionStagesItemsLayout, "Фотоосмотр").performClick(); idle()
        val tutorial = Robolectric.buildActivity(ProcessTutorialActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get().also { idle() }
        val fixing = StandInSession.cameraAfter(tutorial)
        assertEquals("Спереди", fixing.stepText.text.toString())
        tap(fixing.findViewById(R.id.portraitCloseHintView))
        val front = capture(fixing)
        assertEquals("Сзади", fixing.stepText.text.toString())
        val back = capture(fixing)
        val db = SQLiteDatabase.openDatabase(app.getDatabasePath("database.db").path, null, 0)
        val local = DatabaseUtils.longForQuery(db, "SELECT id FROM Inspection WHERE inspectionId = $id", null)
        assertEquals(2L, DatabaseUtils.longForQuery(db, "SELECT count(*) FROM InspectionProcessNetworkQuery WHERE queryType = 'unsent_file' AND innerInspectionId = $local", null))
        db.close()
        sendingPass()
        // The start names the backend's process, which the backend replaces.
        fun atTheStandIn() = runCatching { processHash = startedProcessHash(id); listOf("front", "back").map { stepFiles(it) } }.getOrNull()
        StandInSession.until { atTheStandIn() == listOf(listOf(front.md5()), listOf(back.md5())) }
        assertEquals(listOf(listOf(front.md5()), listOf(back.md5())), atTheStandIn())
    }

    /** A new inspection the backend holds, from the form that its detail's share row opens: its add-process button and the choice's photo tile. */
    @Test
    fun theFormsAddProcessOfAnInspectionTheBackendHoldsOpensTheCameraOnItsFirstStep() {
        StandInSession.anInspectionAtTheStandIn()
        val detail = StandInSession.openFromList(StandInSession.signedInOnScreen())
        StandInSession.row(detail.optionalStagesItemsLayout, "Поделиться осмотром").performClick(); idle()
        val form = Robolectric.buildActivity(InspectionDynamicActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get().also { idle() }
        tap(form.addProcessButton)
        val choice = Robolectric.buildActivity(SelectProcessTypeActivity::class.java, shadowOf(form).nextStartedActivity).setup().get().also { idle() }
        (0 until choice.processItemsLayout.childCount).map { choice.processItemsLayout.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.textView).text.toString() == "Фотоосмотр" }.performClick()
        val tutorial = Robolectric.buildActivity(ProcessTutorialActivity::class.java, shadowOf(choice).nextStartedActivity).setup().get().also { idle() }
        assertEquals("Спереди", StandInSession.cameraAfter(tutorial).stepText.text.toString())
    }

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
