/*
 * Drives the settings, the language choice, the gallery file browser and the profile form under
 * Robolectric against a stub backend started on port 8080 for the whole class. The settings helper
 * taps the main screen's settings item and returns the fragment, so calling it again shows what
 * was kept rather than what was just set. A saved language is checked by building a new
 * MainActivity and reading its texts. Started activities are picked up from the shadow activity's
 * intent queue and built by hand from those intents, so each step runs on exactly what the
 * previous screen sent.
 */
package ru.bradavik.asko.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.support.v7.widget.RecyclerView
import android.support.v7.app.AlertDialog
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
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
import ru.bradavik.asko.ui.activities.ChangeLanguageActivity
import ru.bradavik.asko.ui.activities.FileBrowserActivity
import ru.bradavik.asko.ui.activities.MainActivity
import ru.bradavik.asko.ui.activities.UserProfileActivity
import ru.bradavik.asko.ui.fragments.LoginFragment
import ru.bradavik.asko.ui.fragments.SettingsFragment
import ru.calcul.osmotr.sber.R
import stub.backend.BackendStub
import java.io.File

/** Settings, the language and the user profile through the app's screens against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * JvmStatic turns the companion's functions into the static methods that BeforeClass and
     * AfterClass need; one backend serves all four tests.
     */
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { BackendStub.start(8080) }
        @JvmStatic @AfterClass fun stopBackend() { BackendStub.stop() }
    }

    /**
     * Thirty rounds of a 100 ms sleep followed by a main-looper drain, about three seconds per
     * call, to let backend replies reach the screens.
     */
    private fun idle() = repeat(30) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }

    /**
     * A fresh MainActivity taken through setup; building a new one is how a saved language shows
     * up.
     */
    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    private fun settings(main: MainActivity): SettingsFragment {
        main.findViewById<View>(R.id.settingsLayout).performClick(); idle()
        // The cast throws if the container holds any fragment other than the settings one after
        // the tap.
        return main.supportFragmentManager.findFragmentById(R.id.navContainer) as SettingsFragment
    }

    /**
     * view!! needs the fragment's view to exist, which it does once the settings helper has idled.
     */
    private fun radio(settings: SettingsFragment, id: Int) = settings.view!!.findViewById<RadioButton>(id)

    /** Lays the list out at a phone's size and taps its row where the row stands. */
    private fun tap(list: RecyclerView, position: Int) {
        // RecyclerView lays out its rows only after a measure and a layout pass; without this 480
        // by 800 pass, getChildAt would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        // getChildAt indexes the attached children, which match adapter positions only while the
        // list sits at its top and the row fits in 800 pixels.
        val row = list.getChildAt(position)
        val time = SystemClock.uptimeMillis()
        // A down event and an up event 50 ms later, both at the row's centre, make the tap that
        // the list's touch handling treats as a click.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, row.left + row.width / 2f, row.top + row.height / 2f, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, row.left + row.width / 2f, row.top + row.height / 2f, 0))
        idle()
    }

    @Test
    fun settingsKeepTheModesAndOpenTheGalleryFolder() {
        // The storage permissions are granted so the gallery button can start the browser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val main = StandInSession.signedInOnScreen()
        // Each radio is set on a freshly reopened fragment and nothing is applied, so the checks
        // below show that the choice is kept on check alone.
        radio(settings(main), R.id.wifiConnectionAllRadioButton).isChecked = true
        radio(settings(main), R.id.saveRadioButton).isChecked = true
        val again = settings(main)
        assertTrue(radio(again, R.id.wifiConnectionAllRadioButton).isChecked)
        assertTrue(radio(again, R.id.saveRadioButton).isChecked)
        assertEquals(View.VISIBLE, again.buttonOpenGallery.visibility)
        // Drains the activities started earlier, so the next one read is the browser.
        while (shadowOf(main).peekNextStartedActivity() != null) shadowOf(main).nextStartedActivity
        again.buttonOpenGallery.performClick(); idle()
        val browser = shadowOf(main).nextStartedActivity
        assertEquals(FileBrowserActivity::class.java.name, browser.component!!.className)
        // The allowed extensions come as one semicolon-joined string.
        assertEquals("jpg;mp4", browser.getStringExtra("ALLOWED_FILE_EXTENSIONS"))
        // The gallery folder's photos and videos (and folders) are listed; a tapped one opens in a viewer through the FileProvider.
        val gallery = File(browser.getStringExtra("INITIAL_DIRECTORY"))
        // A folder plus three files: the .txt file is outside the jpg and mp4 filter, and the
        // expected list puts the folder first.
        File(gallery, "inside").mkdirs()
        for (name in listOf("a.jpg", "b.mp4", "notes.txt")) File(gallery, name).writeText("x")
        // Built from the intent that settings started, so it opens in INITIAL_DIRECTORY with the
        // same filter.
        val files = Robolectric.buildActivity(FileBrowserActivity::class.java, browser).setup().get().also { idle() }
        assertEquals(listOf("inside", "a.jpg", "b.mp4"), (0 until files.adapter.itemCount).map { files.adapter.getItem(it).file.name })
        // Row 0 is the folder, so rows 1 and 2 are the photo and the video; each must open with
        // ACTION_VIEW, its MIME type and a content URI.
        for ((row, type) in listOf(1 to "image/jpeg", 2 to "video/mp4")) {
            tap(files.recyclerView, row)
            val open = shadowOf(files).nextStartedActivity
            assertEquals(listOf(Intent.ACTION_VIEW, type, "content"), listOf(open.action, open.type, open.data!!.scheme))
        }
    }

    @Test
    fun englishChosenInSettingsIsSavedAndApplied() {
        val main = StandInSession.signedInOnScreen()
        // The text is still in Russian before the change.
        assertEquals("Мои осмотры", main.findViewById<TextView>(R.id.myInspectionText).text.toString())
        val settings = settings(main)
        radio(settings, R.id.languageEnRadioButton).isChecked = true
        // applyLayout is what saves and applies the language; the radio alone does not.
        settings.applyLayout.performClick(); idle()
        val english = start()
        assertEquals("My inspections", english.findViewById<TextView>(R.id.myInspectionText).text.toString())
        // The toolbar menu and a settings label are checked as well as one text, so the change
        // must reach the menu and other screens too, not just one view.
        assertEquals("Search", english.findViewById<android.support.v7.widget.Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search).title.toString())
        assertEquals("Wi-Fi only", radio(settings(english), R.id.wifiConnectionAllRadioButton).text.toString())
    }

    @Test
    fun englishChosenOnTheLanguageScreenShowsOnTheLogin() {
        val language = Robolectric.buildActivity(ChangeLanguageActivity::class.java).setup().get().also { idle() }
        language.radioGroup.check(R.id.languageEnRadioButton)
        language.findViewById<View>(R.id.applyLanguage).performClick(); idle()
        // The language screen reports RESULT_OK to its caller once apply is tapped.
        assertEquals(Activity.RESULT_OK, shadowOf(language).resultCode)
        val main = start()
        main.findViewById<View>(R.id.appLoginLayout).performClick(); idle()
        val login = main.supportFragmentManager.findFragmentById(R.id.container) as LoginFragment
        // The login fragment's language button shows the chosen language as EN; the cast fails if
        // another fragment holds the container.
        assertEquals("EN", login.langButtonText!!.text.toString())
        assertEquals(listOf("Sign up", "Sign in"), listOf(main.findViewById<Button>(R.id.signUpButton).text.toString(), (login.loginInButton as Button).text.toString()))
    }

    /**
     * Collects EditTexts depth-first in child order, so first() is the earliest field in the
     * layout.
     */
    private fun editTexts(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theProfileFormAsksForTheEmailAndSavesIt() {
        // Only the session matters here; the returned main screen is not used.
        StandInSession.signedInOnScreen()
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java).setup().get().also { idle() }
        // The required e-mail left empty is named in an alert and nothing is sent.
        profile.findViewById<View>(R.id.applyLayout).performClick(); idle()
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(alert.findViewById<TextView>(android.R.id.message)!!.text.contains("E-mail"))
        // Dismissed so the form is in front again before the second apply.
        alert.dismiss()
        // In this form the first EditText in tree order is the e-mail field.
        editTexts(profile.groupLayout).first().setText("anna@example.org")
        profile.findViewById<View>(R.id.applyLayout).performClick(); idle()
        // isFinishing shows that the screen closed itself after the save succeeded.
        assertTrue(profile.isFinishing)
    }
}
