/*
 * Runs five app flows under Robolectric against a stub backend and checks what each flow ends in.
 * The flows are completing an online inspection, opening an offline service's tutorial, the
 * location dialogs' settings button, a date and time picked and saved, and the challenge that the
 * app-to-app login sends. Three of the tests start from signedInWithAnInspection, which yields an
 * inspection id used both in screen extras and in backend API paths. Screens are built in the
 * order the app reaches them, so later screens find what earlier ones stored. Results are read
 * from started intents, shown dialogs, the app's SQLite file, or the backend's own API through
 * call.
 */
package ru.bradavik.asko.presenter

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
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
import ru.bradavik.asko.k.PkceHelper
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.model.SberAuthModel
import ru.bradavik.asko.preferences.PreferenceKeys
import ru.bradavik.asko.preferences.PreferencesManager
import ru.bradavik.asko.ui.activities.GroupEditActivity
import ru.bradavik.asko.ui.activities.InspectionDetailActivity
import ru.bradavik.asko.ui.activities.InspectionDynamicActivity
import ru.bradavik.asko.ui.activities.MainActivity
import ru.bradavik.asko.ui.activities.ProcessActivity
import ru.bradavik.asko.ui.activities.ProcessTutorialActivity
import ru.bradavik.asko.ui.activities.SberApp2AppActivity
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.ui.StandInSession.call
import ru.bradavik.asko.ui.StandInSession.signedInWithAnInspection
import stub.backend.BackendStub

/**
 * The rules where a presenter or its navigator once gave a wrong result, each through the screen
 * that binds them: the app's component, the real presenter and interactor, the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PresenterSlipsTest {
    /**
     * JUnit's BeforeClass and AfterClass need static methods, hence JvmStatic inside the
     * companion. One backend on port 8080 serves every test of the class and stops after the last
     * one.
     */
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { BackendStub.start(8080) }
        @JvmStatic @AfterClass fun stopBackend() { BackendStub.stop() }
    }

    /**
     * Robolectric's application object, from which the screens, the database path, the preferences
     * and the system services are all taken.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Waits for work done off the main thread by running twenty rounds of a 100 ms sleep followed
     * by a drain of the main looper, about two seconds in all, so that backend replies posted back
     * to the main thread get run.
     */
    private fun idle() = repeat(20) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }

    /** A tap, and what it posts to the main looper. */
    private fun tap(activity: Activity, id: Int) { activity.findViewById<View>(id).performClick(); shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Flattens a view hierarchy depth-first, parent before its children: a group holding A and B,
     * where A holds C, yields group, A, C, B in that order.
     */
    private fun View.tree(): List<View> = listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).tree() } else emptyList()

    @Test
    fun anOnlineInspectionIsCompletedAtTheBackendNotQueued() {
        val id = signedInWithAnInspection()
        // The form reads its inspection from the extra_id extra; setup takes the activity through
        // create, start and resume before idle lets its loading finish.
        val form = Robolectric.buildActivity(InspectionDynamicActivity::class.java, Intent(app, InspectionDynamicActivity::class.java).putExtra("extra_id", id))
                .setup().get().also { idle() }
        // The second idle waits for the completion request and anything it writes before the
        // database file is opened.
        tap(form, R.id.completeProcessLayout); idle()
        // The service is not an offline one here (no offline services are stored), so nothing waits in the offline queue.
        val queued = android.database.DatabaseUtils.longForQuery(SQLiteDatabase.openDatabase(app.getDatabasePath("database.db").path, null, 0),
                "SELECT count(*) FROM InspectionNetworkQuery WHERE queryType = 'end_inspection'", null)
        // Any queued completion would count one row or more, so only zero shows that the request
        // went straight to the backend.
        assertEquals(0L, queued)
    }

    @Test
    fun aProcessOfAnOfflineServiceOpensItsTutorialOffline() {
        val id = signedInWithAnInspection()
        // As the app gets there: the list syncs the services (KASKO is kept on the device), the
        // detail caches the inspection that the process screen reads.
        Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }
        // Stores the user features as a JSON array holding only createProcess, after the main
        // screen has run and before the process screen is built.
        PreferencesManager(PreferenceKeys.defaultKeys(), app).putString(PreferenceKeys.userFeaturesKey, "[\"createProcess\"]")
        Robolectric.buildActivity(InspectionDetailActivity::class.java, InspectionDetailActivity.createIntent(app, id)).setup().also { idle() }
        // Built only after the detail screen has run; the process type passed is photo.
        val process = Robolectric.buildActivity(ProcessActivity::class.java, ProcessActivity.createIntent(app, id, false, "photo", true, false))
                .setup().get().also { idle() }
        // tap drains the main looper once, so the activity started by the button is already
        // recorded when it is read below.
        tap(process, R.id.addProcessButton)
        // The same two flags as the process form's screen gets from the other branch: offline, not a first load.
        val tutorial = shadowOf(process).nextStartedActivity
        assertEquals(ProcessTutorialActivity::class.java.name, tutorial.component!!.className)
        // Each extra is read with the opposite of the expected value as its default, so a missing
        // extra fails the check instead of passing: offline must be true and new-inspection false.
        assertEquals(listOf(true, false), listOf(tutorial.getBooleanExtra("extra_is_offline", false), tutorial.getBooleanExtra("extra_is_new_inspection", true)))
    }

    @Test
    fun theLocationDialogsSetUpButtonOpensTheLocationSettings() {
        // All permissions are granted before the screen starts, so the Continue tap reaches the
        // location check.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // With both the GPS and the network provider off, the first dialog is the one that asks
        // for location to be turned on.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        // A photo process parsed by Gson with gpsDemand strong, so Continue depends on location;
        // its help and forms lists are empty.
        val photo = Gson().fromJson("{\"processType\":\"photo\",\"name\":\"Фото\",\"gpsDemand\":\"strong\",\"help\":[],\"description\":\"\",\"forms\":[]}", ProcessModel::class.java)
        val tutorial = Robolectric.buildActivity(ProcessTutorialActivity::class.java, ProcessTutorialActivity.createIntent(app, 1L, null, false, null, true, photo))
                .setup().get().also { idle() }
        // Shared check for both dialogs: the latest dialog's positive button must read Настроить
        // GPS, and clicking it must start the system location source settings.
        val setUpOpensTheSettings = {
            val setUp = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
            assertEquals("Настроить GPS", setUp.text.toString())
            setUp.performClick(); shadowOf(Looper.getMainLooper()).idle()
            assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(tutorial).nextStartedActivity.action)
        }
        // Both providers off: the enable-location dialog.
        tap(tutorial, R.id.continueLayout); idle()
        setUpOpensTheSettings()
        // One of them on: the high-accuracy dialog.
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        // The provider change reaches the screen only through this broadcast; the idle lets it
        // show the second dialog.
        app.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION)); idle()
        setUpOpensTheSettings()
    }

    @Test
    fun aPickedDateTimeIsSavedZeroPadded() {
        val id = signedInWithAnInspection()
        Robolectric.buildActivity(InspectionDetailActivity::class.java, InspectionDetailActivity.createIntent(app, id)).setup().also { idle() }
        val edit = Robolectric.buildActivity(GroupEditActivity::class.java, GroupEditActivity.createIntent(app, id, "owner", false)).setup().get().also { idle() }
        // Destructuring takes the first three EditTexts in tree order, the name, an unused one and
        // the date-time field; it throws if the form has fewer than three.
        val (name, _, checkedAt) = edit.groupLayout.tree().filterIsInstance<EditText>()
        name.setText("Смирнова Анна")
        // Clicking the field opens a DatePickerDialog, and that dialog's positive button leads on
        // to a TimePickerDialog.
        checkedAt.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2026, 0, 5) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Drains the main looper so the time picker is showing before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(9, 5) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        tap(edit, R.id.applyLayout); idle()
        // Reads the saved form back from the backend and turns its data element into a JSON
        // string.
        val saved = call("api/v1/inspection/$id/group/owner/form", null, "GET")["data"].toString()
        // Months count from 0, so updateDate(2026, 0, 5) with updateTime(9, 5) must appear as
        // 2026-01-05 09:05. The pickers do not set seconds, hence the two-digit wildcard. The
        // saved text is the failure message.
        assertTrue(saved, Regex("2026-01-05 09:05:\\d\\d").containsMatchIn(saved))
    }

    @Test
    fun theSberIdLoginSendsTheChallengeOfTheVerifierItKeeps() {
        val link = Uri.parse("https://redirect.example/sberbankid/app2app?service=1&sberid=1")
        val screen = Robolectric.buildActivity(SberApp2AppActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get().also { idle() }
        // The screen starts the authorization for a result, and the started intent's data URI
        // carries the challenge parameters.
        val authorize = shadowOf(screen).nextStartedActivityForResult.intent.data!!
        // The verifier is private to the presenter, so it is read by reflection from the
        // sberAuthModel field.
        val kept = SberIdAuthPresenter::class.java.getDeclaredField("sberAuthModel").apply { isAccessible = true }.get(screen.presenter) as SberAuthModel
        assertTrue(kept.codeVerifier.isNotEmpty())
        // Indexing PkceHelper calls the same get that Java reaches as
        // PkceHelper.CodeChallenge.get, so the sent challenge must derive from the very verifier
        // that the presenter keeps.
        assertEquals(PkceHelper[kept.codeVerifier], authorize.getQueryParameter("code_challenge"))
        assertEquals("S256", authorize.getQueryParameter("code_challenge_method"))
    }
}
