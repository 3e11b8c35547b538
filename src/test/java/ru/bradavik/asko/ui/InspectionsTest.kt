/*
 * Checks, against a BackendStub, the list row and detail header of a signed-in inspection, the
 * notifications and local broadcasts that RemoteMessageReceiver produces for pushes, and the
 * file-sending banners. Each screen is built with Robolectric and its background loading is waited
 * on with the file's own idle or StandInSession.until. The push test registers a local receiver
 * before starting the service, so it records every broadcast in order. The banner test shares one
 * PreferencesManager with the app: it switches the connection mode and puts a queued file straight
 * into the local database. It then watches the list's and the detail's banners follow the queue.
 */
package ru.bradavik.asko.ui

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.content.LocalBroadcastManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.bradavik.asko.RemoteMessageReceiver
import ru.bradavik.asko.di.DatabaseModule
import ru.bradavik.asko.entity.UnSentFile
import ru.bradavik.asko.inspection.FileSendingPresenter
import ru.bradavik.asko.inspection.PushTopicManager
import ru.bradavik.asko.k.md5
import ru.bradavik.asko.model.InstructionPostModel
import ru.bradavik.asko.preferences.AppPreferences
import ru.bradavik.asko.preferences.PreferenceKeys
import ru.bradavik.asko.preferences.PreferencesManager
import ru.bradavik.asko.ui.activities.InspectionDetailActivity
import ru.bradavik.asko.ui.activities.MainActivity
import ru.bradavik.asko.ui.fragments.InspectionsListFragment
import ru.calcul.osmotr.sber.R
import stub.backend.BackendStub

/** The inspections list, an inspection's header and the push that tells of a change. */
@RunWith(RobolectricTestRunner::class)
class InspectionsTest {
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { BackendStub.start(8080) }
        @JvmStatic @AfterClass fun stopBackend() { BackendStub.stop() }
    }

    /**
     * Thirty rounds of a 100 ms sleep and a looper drain, about three seconds, so that network
     * replies have time to arrive.
     */
    private fun idle() = repeat(30) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun theListShowsTheBackendsInspections() {
        val id = StandInSession.signedInWithAnInspection()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
        val list = main.supportFragmentManager.findFragmentById(R.id.navContainer) as InspectionsListFragment
        // The first laid-out row belongs to the only inspection this account has.
        val row = list.recyclerView.getChildAt(0)
        assertEquals("Осмотр №$id", row.findViewById<TextView>(R.id.inspectionNameText).text.toString())
        assertEquals("Осмотр по КАСКО", row.findViewById<TextView>(R.id.serviceNameText).text.toString())
    }

    @Test
    fun theDetailShowsTheInspectionsHeader() {
        val id = StandInSession.signedInWithAnInspection()
        val app = RuntimeEnvironment.getApplication()
        val detail = Robolectric.buildActivity(InspectionDetailActivity::class.java, InspectionDetailActivity.createIntent(app, id)).setup().get().also { idle() }
        assertEquals("Осмотр №$id", detail.objectNameText.text.toString())
        assertEquals("Осмотр по КАСКО", detail.serviceNameText.text.toString())
    }

    @Test
    fun anUpdatePushNotifiesAndOpensEachInspectionApart() {
        val app = RuntimeEnvironment.getApplication()
        val broadcasts = mutableListOf<String>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            // Records the action joined to the inspection_id extra, with 0 when there is none, so
            // "inspections0" stands for a list refresh without an id.
            override fun onReceive(context: Context, intent: Intent) { broadcasts += intent.action + intent.getLongExtra("inspection_id", 0) }
        }, IntentFilter().apply { addAction("inspections"); addAction("inspection") })
        // Ids arrive as strings, the way push data carries them.
        for (id in listOf("41", "42")) {
            Robolectric.buildService(RemoteMessageReceiver::class.java, Intent()
                    .putExtra("type", "update").putExtra("object", "inspection").putExtra("id", id).putExtra("text", "Осмотр $id проверен"))
                    .create().startCommand(0, 1)
        }
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Each notification is posted under the inspection's numeric id, so the two pushes do not
        // replace each other.
        val first = posted.getNotification(41)
        val second = posted.getNotification(42)
        assertEquals("Осмотр 41 проверен", shadowOf(first).contentText.toString())
        // The request codes must differ. Otherwise Android would treat the two PendingIntents as
        // one, because intents that differ only in extras match, and both notifications would open
        // the same inspection.
        assertNotEquals(shadowOf(first.contentIntent).requestCode, shadowOf(second.contentIntent).requestCode)
        val opened = shadowOf(second.contentIntent).savedIntent
        assertEquals(InspectionDetailActivity::class.java.name, opened.component!!.className)
        assertEquals(42L, opened.getLongExtra("extra_id", 0))
        assertTrue(opened.getBooleanExtra("extra_from_push", false))
        // Each update push sends a list refresh and then that inspection's broadcast, in this
        // order.
        assertEquals(listOf("inspections0", "inspection41", "inspections0", "inspection42"), broadcasts)

        // A call to send the files posts its notice and refreshes nothing.
        Robolectric.buildService(RemoteMessageReceiver::class.java, Intent()
                .putExtra("type", "sendFiles").putExtra("object", "inspection").putExtra("id", "43"))
                .create().startCommand(0, 1)
        // A sendFiles push posts its own notice under its id and sends no broadcast, so the count
        // stays at the four from the update pushes.
        assertEquals("Отправьте данные! Не выключайте приложение", shadowOf(posted.getNotification(43)).contentText.toString())
        assertEquals(4, broadcasts.size)
    }

    @Test
    fun theListsAndTheDetailsBannersShowAQueuedPhotoWaitingAndThenAllSent() {
        val app = RuntimeEnvironment.getApplication()
        val main = StandInSession.listSignedInOnScreen()
        val list = main.supportFragmentManager.findFragmentById(R.id.navContainer) as InspectionsListFragment
        val preferences = PreferencesManager(PreferenceKeys.defaultKeys(), app)
        // Uses the token the on-screen sign-in stored, so inspections created through call belong
        // to the account the list shows.
        StandInSession.token = preferences.getString(PreferenceKeys.tokenKey, "")!!
        val id = StandInSession.newInspection(1, 1)
        val detail = Robolectric.buildActivity(InspectionDetailActivity::class.java, InspectionDetailActivity.createIntent(app, id)).setup().get().also { idle() }
        // Banner order is fixed: waiting, sending and all sent for the list, then the same three
        // for the detail, so indexes 0 and 3, 1 and 4, and 2 and 5 pair up.
        fun shown() = listOf(list.waitConnectionLayout, list.sendingFilesLayout, list.allFilesSentLayout,
                detail.waitConnectionLayout, detail.sendingFilesLayout, detail.allFilesSentLayout).map { it.isShown }
        assertEquals(List(6) { false }, shown())
        // Sending over Wi-Fi only, on a mobile network: a photo of a started process waits in the queue.
        preferences.putLong(PreferenceKeys.connectionModeKey, AppPreferences.defaultShootingMode)
        // Starting the photo process on the backend gives the hash that the queued file refers to.
        val hash = StandInSession.call("api/v4/inspection/$id/process/photo", "data=%7B%7D")["hash"].asString
        val photo = java.io.File(app.filesDir, "front.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Puts the photo straight into the local queue of unsent files, tied to the process hash
        // and the step "front", and toBlocking().first() waits for the insert to finish before the
        // test goes on.
        DatabaseModule().provideMainDatabase(app).put(UnSentFile(0L, hash, "front", FileSendingPresenter.instructionPhotoType,
                Gson().toJson(InstructionPostModel(photo.md5(), 3, photo.path)), 0, 0, 0, photo.md5(), 3,
                AppPreferences(preferences, PushTopicManager()).userId, 3, 1, 0)).toBlocking().first()
        // While the mode allows no sending, both screens show only their waiting banner.
        StandInSession.until { shown()[0] && shown()[3] }
        assertEquals(listOf(true, false, false, true, false, false), shown())
        // Any network: the next pass sends it and both banners say so.
        preferences.putLong(PreferenceKeys.connectionModeKey, AppPreferences.defaultConnectionMode)
        StandInSession.until { shown()[2] && shown()[5] }
        assertEquals(listOf(false, false, true, false, false, true), shown())
        // The backend's "front" step must hold exactly one file hash, the photo's md5, which shows
        // the queued file reached the backend.
        assertEquals(listOf(photo.md5()), StandInSession.call("api/v1/inspection/process/$hash/result")["steps"].asJsonArray
                .first { it.asJsonObject["hash"].asString == "front" }.asJsonObject["fileHashes"].asJsonArray.map { it.asString })
    }
}
