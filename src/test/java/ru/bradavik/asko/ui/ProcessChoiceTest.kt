/*
 * Robolectric tests for choosing and running a process on an inspection: the choice screen's
 * tiles, the new-process form, the tutorial, the files screen in its process and steps modes, and
 * the step checklist reached from the retake button. A backend stub is started once for the class.
 * Each test signs in and creates its own inspection through StandInSession, then builds activities
 * with Robolectric. It checks where a tap leads by reading the next started intent from the
 * activity's shadow. Screens that read cached services or inspections are preceded by MainActivity
 * and the detail screen, so that those caches are filled first.
 */
package ru.bradavik.asko.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.model.ProcessResultModel
import ru.bradavik.asko.ui.activities.InspectionDetailActivity
import ru.bradavik.asko.ui.activities.InspectionDynamicActivity
import ru.bradavik.asko.ui.activities.MainActivity
import ru.bradavik.asko.ui.activities.NewInspectionProcessActivity
import ru.bradavik.asko.ui.activities.ProcessFileActivity
import ru.bradavik.asko.ui.activities.ProcessGPSActivity
import ru.bradavik.asko.ui.activities.ProcessTutorialActivity
import ru.bradavik.asko.ui.activities.SelectProcessTypeActivity
import ru.bradavik.asko.ui.activities.SelectStepActivity
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.ui.StandInSession.call
import ru.bradavik.asko.ui.StandInSession.signedInWithAnInspection
import stub.backend.BackendStub

/** Choosing a process: its tiles, its form, its tutorial, its files (process and steps modes). */
@RunWith(RobolectricTestRunner::class)
class ProcessChoiceTest {
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { BackendStub.start(8080) }
        @JvmStatic @AfterClass fun stopBackend() { BackendStub.stop() }
    }

    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Each of the 30 rounds sleeps 100 ms, so background work such as network calls can finish and
     * post back, then runs what is due on the main looper; a call takes about 3 s, and the looper
     * clock does not move.
     */
    private fun idle() = repeat(30) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }

    /**
     * setup() drives create, start and resume; the idle after it lets the tiles loaded from the
     * backend be laid out before anything reads them.
     */
    private fun processChoice(id: Long) = Robolectric.buildActivity(SelectProcessTypeActivity::class.java,
            SelectProcessTypeActivity.createIntent(app, id)).setup().get().also { idle() }

    /** The intent the process choice's tile named [name] starts. */
    private fun tile(id: Long, name: String): Intent {
        // A fresh choice screen per call, so intents started by earlier taps are not in this
        // screen's queue.
        val choice = processChoice(id)
        val tiles = (0 until choice.processItemsLayout.childCount).map { choice.processItemsLayout.getChildAt(it) }
        // first() throws if no tile's label equals the name, which fails the test.
        tiles.first { it.findViewById<TextView>(R.id.textView).text.toString() == name }.performClick()
        // Robolectric records the click's startActivity instead of launching it; the recorded
        // intent is returned.
        return shadowOf(choice).nextStartedActivity
    }

    /**
     * Reading the next started intent also removes it from the queue, so repeated calls see
     * successive starts; the !! fails the test if the intent has no component.
     */
    private fun started(screen: android.app.Activity) = shadowOf(screen).nextStartedActivity.component!!.className

    @Test
    fun theTilesComeFromTheStatusesAndOpenTheirProcess() {
        val id = signedInWithAnInspection()
        val choice = processChoice(id)
        // Two tiles for this inspection; the photo tile goes straight to the tutorial, while the
        // video tile first opens the form that the next test fills.
        assertEquals(2, choice.processItemsLayout.childCount)
        assertEquals(ProcessTutorialActivity::class.java.name, tile(id, "Фотоосмотр").component!!.className)
        assertEquals(NewInspectionProcessActivity::class.java.name, tile(id, "Видеоосмотр").component!!.className)
    }

    @Test
    fun laterAndCompleteOpenTheDetail() {
        val choice = processChoice(signedInWithAnInspection())
        // Both the later and complete buttons lead to the detail; the first started() takes its
        // intent off the queue, so the second check sees only the second tap's start.
        choice.continueLateView.performClick(); idle()
        assertEquals(InspectionDetailActivity::class.java.name, started(choice))
        choice.completeProcessView.performClick(); idle()
        assertEquals(InspectionDetailActivity::class.java.name, started(choice))
    }

    @Test
    fun theProcessFormWantsItsRequiredFieldThenOpensTheTutorial() {
        // The form is built from the intent the video tile starts, so it receives the same process
        // extras the app would pass.
        val form = Robolectric.buildActivity(NewInspectionProcessActivity::class.java, tile(signedInWithAnInspection(), "Видеоосмотр")).setup().get().also { idle() }
        form.findViewById<View>(R.id.nextLayout).performClick(); idle()
        // With the address empty, Next shows a dialog naming the required field instead of moving
        // on.
        assertEquals("Заполните обязательное поле «Адрес осмотра»", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        // single() also asserts that the form has exactly one editable text field.
        form.dynamicLayout.touchables.filterIsInstance<EditText>().single().setText("Москва")
        form.findViewById<View>(R.id.nextLayout).performClick(); idle()
        assertEquals(ProcessTutorialActivity::class.java.name, started(form))
    }

    /** From the inspection's detail (after the list's start), the photo tutorial lists its steps; Continue and a fix open the camera on the first, a process the stand-in started with them. */
    @Test
    fun theTutorialShowsTheProcessAndGoesOnToCapture() {
        val id = signedInWithAnInspection()
        // The list and the detail run first, so the tutorial finds the services and inspection
        // they cache.
        StandInSession.openDetail(id)
        val tutorial = Robolectric.buildActivity(ProcessTutorialActivity::class.java, tile(id, "Фотоосмотр")).setup().get().also { idle() }
        assertEquals("Фотоосмотр", tutorial.processTypeText.text.toString())
        assertEquals("Сфотографируйте автомобиль", tutorial.processDescriptionText.text.toString())
        // One instruction row per step of the photo process: three.
        assertEquals(3, tutorial.stepInstructionsLayout.childCount)
        // cameraAfter grants the permissions, taps Continue and feeds a GPS fix; the camera then
        // opens on the first step, "Спереди".
        assertEquals("Спереди", StandInSession.cameraAfter(tutorial).stepText.text.toString())
    }

    /** In process mode the files screen lists the process's steps; the steps chosen again go to capture, after a strong fix (the detail read first). */
    @Test
    fun theProcessFilesRepeatTheChosenSteps() {
        val id = signedInWithAnInspection()
        StandInSession.openDetail(id)
        // The process model is the JSON the photo tile puts in "extra_process_model", parsed back
        // with Gson.
        val photo = Gson().fromJson(tile(id, "Фотоосмотр").getStringExtra("extra_process_model"), ProcessModel::class.java)
        // A non-null empty form makes call() send a POST, which starts the photo process at the
        // backend; its hash identifies the process for the files screen.
        val hash = call("api/v4/inspection/$id/process/photo", "")["hash"].asString
        val files = Robolectric.buildActivity(ProcessFileActivity::class.java,
                ProcessFileActivity.newProcessIntent(app, id, hash, false, false, null, photo, true, false)).setup().get().also { idle() }
        val rows = files.recyclerView
        // In process mode a row shows the step's full instruction text.
        assertEquals("Сфотографируйте автомобиль спереди", rows.getChildAt(0).findViewById<TextView>(R.id.instructionText).text.toString())
        rows.getChildAt(0).findViewById<View>(R.id.switchCompat).performClick(); idle()
        // RecyclerView only binds rows near the visible area, so the last position is scrolled to
        // first; otherwise findViewHolderForAdapterPosition returns null and the !! fails.
        rows.scrollToPosition(files.adapter.itemCount - 1); idle()
        rows.findViewHolderForAdapterPosition(files.adapter.itemCount - 1)!!.itemView.findViewById<View>(R.id.repeatLayout).performClick(); idle()
        val capture = shadowOf(files).nextStartedActivity
        // Capture begins at the GPS screen, which gets a location fix before the camera opens.
        assertEquals(ProcessGPSActivity::class.java.name, capture.component!!.className)
    }

    /** In steps mode (the inspection's detail read first) it lists a process result's steps; later closes it. */
    @Test
    fun theStepsModeListsTheResultsSteps() {
        val id = signedInWithAnInspection()
        val photo = Gson().fromJson(tile(id, "Фотоосмотр").getStringExtra("extra_process_model"), ProcessModel::class.java)
        // Only the side effect is needed: the started photo process becomes the inspection's first
        // entry in processFiles.
        call("api/v4/inspection/$id/process/photo", "")
        // No form, so this is a GET of the inspection as the backend now holds it.
        val detail = call("api/v3/inspection/$id")
        val result = Gson().fromJson(detail["inspection"].asJsonObject["processFiles"].asJsonArray[0], ProcessResultModel::class.java)
        // Three idle rounds, about 9 s, let the list's sequential loads finish and store the
        // services.
        Robolectric.buildActivity(MainActivity::class.java).setup(); repeat(3) { idle() }
        Robolectric.buildActivity(InspectionDetailActivity::class.java, InspectionDetailActivity.createIntent(app, id)).setup(); idle()
        val files = Robolectric.buildActivity(ProcessFileActivity::class.java,
                ProcessFileActivity.newStepsIntent(app, id, false, result.id, null, photo, 2, result, true)).setup().get().also { idle() }
        val rows = files.recyclerView
        // In steps mode a row shows the short step name "Спереди", not the instruction sentence
        // that process mode shows.
        assertEquals("Спереди", rows.getChildAt(0).findViewById<TextView>(R.id.instructionText).text.toString())
        rows.scrollToPosition(files.adapter.itemCount - 1); idle()
        rows.findViewHolderForAdapterPosition(files.adapter.itemCount - 1)!!.itemView.findViewById<View>(R.id.laterLayout).performClick(); idle()
        // Later closes the screen without starting another one.
        assertTrue(files.isFinishing)
    }

    /**
     * The older form screen of a KASKO inspection whose photo process was taken with [steps] and
     * sent back by the expert: the result's retake button opens the step checklist.
     */
    private fun stepChecklist(steps: String): SelectStepActivity {
        // Builds the retake state in order: start the photo process with the given steps, ask for
        // a retake, fill the caches through the list, then open the form screen.
        val id = signedInWithAnInspection()
        // The steps value is URL-encoded because it is JSON placed in a form body; an empty string
        // sends "steps=" with no value.
        call("api/v4/inspection/$id/process/photo", "steps=" + java.net.URLEncoder.encode(steps, "UTF-8"))
        BackendStub.askRetake(id, "photo", "Переснимите при дневном свете")
        Robolectric.buildActivity(MainActivity::class.java).setup(); repeat(3) { idle() }
        val form = Robolectric.buildActivity(InspectionDynamicActivity::class.java, Intent(app, InspectionDynamicActivity::class.java).putExtra("extra_id", id))
                .setup().get().also { idle() }
        // The retake button on the result must start SelectStepActivity; the assertion below fails
        // the helper otherwise.
        form.findViewById<View>(R.id.imageButton).performClick(); idle()
        val checklist = shadowOf(form).nextStartedActivity
        assertEquals(SelectStepActivity::class.java.name, checklist.component!!.className)
        return Robolectric.buildActivity(SelectStepActivity::class.java, checklist).setup().get().also { idle() }
    }

    /**
     * Reads the i-th laid-out child, so it only works for rows that are on screen; the tests use
     * the first three.
     */
    private fun SelectStepActivity.row(i: Int) = recyclerView.getChildAt(i).findViewById<CheckBox>(R.id.checkbox)

    /** The checklist shows the result's steps, the required ones ticked; a ticked step joins them on to the tutorial. */
    @Test
    fun theStepChecklistSendsTheTickedStepsToTheTutorial() {
        // The process is started with an empty steps value.
        val checklist = stepChecklist("")
        assertEquals(listOf("Спереди", "Сзади", "Повреждения"), (0 until 3).map { checklist.row(it).text.toString() })
        // The front and back rows start ticked and the damage row starts unticked.
        assertEquals(listOf(true, true, false), (0 until 3).map { checklist.row(it).isChecked })
        // Ticking the damage row adds it to the two required steps.
        checklist.row(2).performClick()
        checklist.findViewById<View>(R.id.applyLayout).performClick(); idle()
        val tutorial = shadowOf(checklist).nextStartedActivity
        assertEquals(ProcessTutorialActivity::class.java.name, tutorial.component!!.className)
        // The tutorial gets the hashes in row order: front, back, damage.
        assertArrayEquals(arrayOf("front", "back", "damage"), tutorial.getStringArrayExtra("extra_steps"))
    }

    /** With no step ticked apply only asks for one. */
    @Test
    fun applyingWithNoStepTickedAsksForOne() {
        // Here the process was taken with only the damage step; the checklist then has no ticked
        // row, so apply refuses.
        val checklist = stepChecklist("{\"hashes\":[\"damage\"]}")
        checklist.findViewById<View>(R.id.applyLayout).performClick(); idle()
        assertEquals("Выберите шаги осмотра", ShadowToast.getTextOfLatestToast())
        // generateSequence drains every queued start until null, so the check fails if any start,
        // not only the latest, opens the tutorial.
        assertFalse(generateSequence { shadowOf(checklist).nextStartedActivity }.any { it.component!!.className == ProcessTutorialActivity::class.java.name })
    }
}
