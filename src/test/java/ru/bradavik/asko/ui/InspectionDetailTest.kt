/*
 * Drives InspectionDetailActivity under Robolectric against a BackendStub, checking which activity
 * or alert each row, menu item and button leads to, and what status the inspection then has on the
 * backend. Each test first prepares state on the backend through StandInSession helpers such as
 * call, upload and ended, or through aDoneInspection. It then opens the detail, clicks a view and
 * drains the main looper with idle. Last, it reads the intent the detail started, the latest
 * alert, or the backend's answer for the same id. Every test works only on the inspection id it
 * obtained itself.
 */
package ru.bradavik.asko.ui

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.support.v4.content.LocalBroadcastManager
import android.view.View
import android.widget.TextView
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
import org.robolectric.shadows.ShadowEnvironment
import ru.bradavik.asko.inspection.GalleryFileManager
import ru.bradavik.asko.preferences.AppPreferences
import ru.bradavik.asko.preferences.PreferenceKeys
import ru.bradavik.asko.preferences.PreferencesManager
import ru.bradavik.asko.ui.StandInSession.call
import ru.bradavik.asko.ui.StandInSession.ended
import ru.bradavik.asko.ui.StandInSession.idle
import ru.bradavik.asko.ui.StandInSession.json
import ru.bradavik.asko.ui.StandInSession.latestAlert
import ru.bradavik.asko.ui.StandInSession.newInspection
import ru.bradavik.asko.ui.StandInSession.row
import ru.bradavik.asko.ui.StandInSession.signedInWithAnInspection
import ru.bradavik.asko.ui.StandInSession.tapAlert
import ru.bradavik.asko.ui.activities.FileBrowserActivity
import ru.bradavik.asko.ui.activities.GroupEditActivity
import ru.bradavik.asko.ui.activities.MainActivity
import ru.bradavik.asko.ui.activities.InspectionDetailActivity
import ru.bradavik.asko.ui.activities.InspectionDynamicActivity
import ru.bradavik.asko.ui.activities.ProcessActivity
import ru.bradavik.asko.ui.activities.ProcessTutorialActivity
import ru.calcul.osmotr.sber.R
import stub.backend.BackendStub

/** The inspection detail's rows and actions. */
@RunWith(RobolectricTestRunner::class)
class InspectionDetailTest {
    companion object {
        /**
         * Started before the first test and stopped after the last, so every test in the class
         * talks to the same running stub.
         */
        @JvmStatic @BeforeClass fun startBackend() { BackendStub.start(8080) }
        @JvmStatic @AfterClass fun stopBackend() { BackendStub.stop() }
    }

    /**
     * A getter, not a stored value, so each access returns the application of the test that is
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun open(id: Long) = StandInSession.openDetail(id)

    /**
     * Clicks, drains the main looper so that click handlers which post or load in the background
     * have run, then pops the next intent the detail started. It returns null when nothing was
     * started, and callers turn that into a failure with !!. Popping means a later tap sees only
     * the intents started after this one.
     */
    private fun tap(view: View, detail: Activity): Intent? {
        view.performClick(); idle()
        return shadowOf(detail).nextStartedActivity
    }

    @Test
    fun eachStageRowOpensItsForm() {
        val id = signedInWithAnInspection()
        // Posting a photo process with the step hash "front" gives the inspection a started photo
        // process on the backend before the detail loads, so the "Фотоосмотр" row exists to tap.
        call("api/v4/inspection/$id/process/photo", "data=" + json("{}") + "&steps=" + json("{\"hashes\":[\"front\"]}"))
        val detail = open(id)
        val stages = detail.inspectionStagesItemsLayout
        // The owner group's row leads to its group editor, while the started photo process leads
        // to its tutorial, not to ProcessActivity.
        assertEquals(GroupEditActivity::class.java.name, tap(row(stages, "Владелец"), detail)!!.component!!.className)
        assertEquals(ProcessTutorialActivity::class.java.name, tap(row(stages, "Фотоосмотр"), detail)!!.component!!.className)
    }

    @Test
    fun aSentInspectionOffersRatingAndOpensItsProcessesReadOnly() {
        signedInWithAnInspection()
        val id = newInspection(2, 2)
        ended(id)
        val detail = open(id)
        assertEquals("На проверке", detail.statusNameText.text.toString())
        // Opening an inspection that has been sent raises the rating question by itself, with no
        // tap needed.
        assertEquals("Вам понравилось проводить осмотр?", latestAlert().findViewById<TextView>(android.R.id.message)!!.text.toString())
        tapAlert()
        // Once the rating alert is accepted, the backend reports rateUs as JSON null for this
        // inspection.
        assertTrue(call("api/v3/inspection/$id")["inspection"].asJsonObject["rateUs"].isJsonNull)
        // Drops any intents started while the alert was handled, so the next tap's intent is the
        // process row's.
        shadowOf(detail).clearNextStartedActivities()
        // For a sent inspection the same photo row opens ProcessActivity, whereas a draft opens
        // ProcessTutorialActivity.
        assertEquals(ProcessActivity::class.java.name, tap(row(detail.inspectionStagesItemsLayout, "Фотоосмотр"), detail)!!.component!!.className)
    }

    @Test
    fun archivingAsksThenClosesTheInspection() {
        val id = signedInWithAnInspection()
        val detail = open(id)
        row(detail.optionalStagesItemsLayout, "В архив").performClick(); idle()
        // The negative button must leave the detail open; only the positive one finishes it and
        // archives the inspection.
        tapAlert(DialogInterface.BUTTON_NEGATIVE)
        assertFalse(detail.isFinishing)
        row(detail.optionalStagesItemsLayout, "В архив").performClick(); idle()
        tapAlert()
        assertTrue(detail.isFinishing)
        // The archived id has to appear in the deletedIds of the inspections list call.
        assertTrue(call("api/v6/inspections")["data"].asJsonObject["deletedIds"].asJsonArray.any { it.asLong == id })
    }

    @Test
    fun rejectionMenuShareServerButtonAndAttachedFileLeadOn() {
        val id = signedInWithAnInspection()
        StandInSession.upload("api/v1/inspection/$id/insured/passport", "passport.jpg", byteArrayOf(1, 2, 3))
        val detail = open(id)
        // The "Документ" row starts an intent that wraps another in EXTRA_INTENT, whose data is
        // the uploaded file's URL under the stub's base URL.
        val page = tap(row(detail.optionalStagesItemsLayout, "Документ"), detail)!!
        assertEquals(Uri.parse(BackendStub.baseUrl() + "files/inspection/$id/insured/passport/passport.jpg"), page.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data)
        // The menu item raises a confirmation, and only after it is accepted does the detail start
        // the dial intent.
        shadowOf(detail).clickMenuItem(R.id.callToSKItem); idle()
        tapAlert()
        assertEquals(Uri.parse("tel:+78000000010"), shadowOf(detail).nextStartedActivity.data)
        val share = tap(row(detail.optionalStagesItemsLayout, "Поделиться осмотром"), detail)!!
        assertEquals(InspectionDynamicActivity::class.java.name, share.component!!.className)
        val pick = Intent(Intent.ACTION_GET_CONTENT)
        // Request code 1 and the content URI fed back stand for an attached file; the test relies
        // on the detail answering such a result with a chooser that wraps the picked URI.
        detail.startActivityForResult(pick, 1)
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.parse("content://files/act.pdf")))
        val chooser = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(Uri.parse("content://files/act.pdf"), chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data)
    }

    @Test
    fun nextOpensTheFirstUnfinishedStageAfterItsConfirmation() {
        val detail = open(signedInWithAnInspection())
        // In a fresh draft no stage is finished, so the next control is shown.
        assertEquals(View.VISIBLE, detail.nextLayout.visibility)
        detail.nextLayout.performClick(); idle()
        assertEquals("Перейти к следующему этапу?", latestAlert().findViewById<TextView>(android.R.id.message)!!.text.toString())
        tapAlert()
        // The first unfinished stage of a fresh draft is the owner group, so confirming opens its
        // editor.
        assertEquals(GroupEditActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
    }

    @Test
    fun transferAsksToFinishTheRequiredStagesFirst() {
        val id = signedInWithAnInspection()
        val detail = open(id)
        detail.additionalTransferButton.performClick(); idle()
        // With required stages unfinished, transfer shows only this alert, and the status on the
        // backend stays a draft.
        assertEquals("Пройдите все обязательные этапы осмотра", latestAlert().findViewById<TextView>(android.R.id.message)!!.text.toString())
        tapAlert()
        assertEquals("Черновик", call("api/v3/inspection/$id")["inspection"].asJsonObject["status"].asJsonObject["name"].asString)
    }

    /** Every stage done: the owner's fields, the photo process's optional step, a filmed video. */
    private fun aDoneInspection(): Long {
        val id = signedInWithAnInspection()
        // Fills the owner group's three fields. Each value is sent as an object that holds both a
        // value and the text to display.
        call("api/v1/inspection/$id/group/owner/form", "fields=" + json("[{\"fieldId\":\"fio\",\"value\":{\"value\":\"Петров Иван\",\"text\":\"Петров Иван\"}}," +
                "{\"fieldId\":\"mileage\",\"value\":{\"value\":\"low\",\"text\":\"до 50 000 км\"}},{\"fieldId\":\"checkedAt\",\"value\":{\"value\":\"2026-12-16 10:00:00\",\"text\":\"16.12.2026 10:00\"}}]"))
        // The "damage" step is the photo process's optional one, per the function's doc comment.
        call("api/v4/inspection/$id/process/photo", "data=" + json("{}") + "&steps=" + json("{\"hashes\":[\"damage\"]}"))
        // Posting the video process returns its hash, which names the process in the upload path
        // that follows.
        val video = call("api/v4/inspection/$id/process/video", "data=" + json("{}"))["hash"].asString
        StandInSession.upload("api/v1/inspection/process/$video/instruction/around/1/video/1", "around.mp4", byteArrayOf(1, 2))
        return id
    }

    /** The status name at the stand-in once the list's sending pass has sent the queue. */
    private fun statusAfterSending(id: Long): String {
        // A fresh MainActivity runs the list's sending pass, and idle gives that pass time to
        // reach the backend before the status is read.
        Robolectric.buildActivity(MainActivity::class.java).setup(); idle()
        return call("api/v3/inspection/$id")["inspection"].asJsonObject["status"].asJsonObject["name"].asString
    }

    @Test
    fun theSendRowHandsTheSignedInspectionToReviewOnceConfirmed() {
        val id = aDoneInspection()
        // Even with every stage done, the next control is hidden, because no stage is left to go
        // to.
        assertEquals(View.GONE, open(id).nextLayout.visibility)
        // Signs the agreement directly on the backend: it gets a session, then verifies it with
        // the last SMS code the stub recorded for the phone.
        val session = call("api/v1/inspection/$id/agreement/getsms")["session"].asString
        call("api/v1/inspection/$id/agreement/verify", "session=$session&code=" + BackendStub.lastSmsCode("79990000002"))
        // Reopened, the detail reflects the signed agreement and shows the send row.
        val detail = open(id)
        assertEquals(View.VISIBLE, detail.sendInspectionLayout.visibility)
        detail.sendInspectionLayout.performClick(); idle()
        assertEquals("Отправить осмотр на проверку?", latestAlert().findViewById<TextView>(android.R.id.message)!!.text.toString())
        tapAlert(DialogInterface.BUTTON_NEGATIVE)
        // After the negative button the sending pass leaves the status at signed, so declining
        // queues nothing.
        assertEquals("Соглашение подписано", statusAfterSending(id))
        detail.sendInspectionLayout.performClick(); idle()
        tapAlert()
        assertEquals("На проверке", statusAfterSending(id))
    }

    @Test
    fun transferringADoneInspectionSendsItOnceConfirmed() {
        val id = aDoneInspection()
        val detail = open(id)
        detail.additionalTransferButton.performClick(); idle()
        // For a done inspection, transfer asks for confirmation rather than warning about stages,
        // and accepting sends it to review without the agreement being signed first.
        assertEquals("Проверьте и подтвердите", latestAlert().findViewById<TextView>(android.R.id.message)!!.text.toString())
        tapAlert()
        assertEquals("На проверке", statusAfterSending(id))
    }

    @Test
    fun theGalleryRowOpensTheInspectionsFolderAndWarnsWithoutOne() {
        val id = signedInWithAnInspection()
        // The storage permission is granted and the storage is mounted, so the only reason left
        // for the warning is that the inspection's folder does not exist yet.
        PreferencesManager(PreferenceKeys.defaultKeys(), app).putLong(PreferenceKeys.connectionModeKey, AppPreferences.defaultShootingMode)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val detail = open(id)
        row(detail.optionalStagesItemsLayout, "Галерея").performClick(); idle()
        assertEquals("Нет доступа к папке с файлами", latestAlert().findViewById<TextView>(android.R.id.message)!!.text.toString())
        val photo = java.io.File(app.filesDir, "front.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The folder name is the id, a space and the inspection's date string as the backend
        // returns it; the detail must look for this same name.
        val folder = "$id " + call("api/v3/inspection/$id")["inspection"].asJsonObject["date"].asString
        // moveToInspectionFolder returns the path of the moved file, whose parent directory is the
        // folder created here.
        val saved = GalleryFileManager(app).moveToInspectionFolder(photo.path, folder)
        // Clears the intents from the first tap, so that tap's result is the browser's intent.
        shadowOf(detail).clearNextStartedActivities()
        val browser = tap(row(detail.optionalStagesItemsLayout, "Галерея"), detail)!!
        assertEquals(FileBrowserActivity::class.java.name, browser.component!!.className)
        // The browser has to start in the inspection's folder, passed as the INITIAL_DIRECTORY
        // string extra.
        assertEquals(java.io.File(saved).parent, browser.getStringExtra("INITIAL_DIRECTORY"))
    }

    @Test
    fun theInspectionBroadcastReloadsTheDetail() {
        val id = signedInWithAnInspection()
        val detail = open(id)
        assertEquals("Черновик", detail.statusNameText.text.toString())
        ended(id)
        // The detail listens on the local broadcast action "inspection" and reloads when the
        // inspection_id extra matches its own, so the status it shows follows the backend.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("inspection").putExtra("inspection_id", id)); idle()
        assertEquals("На проверке", detail.statusNameText.text.toString())
    }
}
