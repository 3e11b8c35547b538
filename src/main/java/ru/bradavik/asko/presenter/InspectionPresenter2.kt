/*
 * Runs a step-by-step capture process from state kept in fields that the screen fills through the
 * setters. cameraInteractor and processModel are lateinit, so both must be set before onStart, and
 * setSavedState must also run before onStart so that load resumes an open process instead of
 * starting a new one. Control runs from load or sendCapture into showInstruction, which moves
 * stepIndex and multiIndex by comparing each new instruction hash with the previous one. A taken
 * or picked file goes to the preview screen first and is posted only when onActivityResult brings
 * back the confirmed model.
 */
package ru.bradavik.asko.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Environment
import com.google.android.cameraview.CameraView
import com.google.gson.Gson
import java.io.File
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection.CameraInteractor
import ru.bradavik.asko.inspection.InspectionRepository2
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.k.TextUtils
import ru.bradavik.asko.k.md5
import ru.bradavik.asko.model.CaptureResultModel
import ru.bradavik.asko.model.GhostModel
import ru.bradavik.asko.model.InstructionModel
import ru.bradavik.asko.model.InstructionPostModel
import ru.bradavik.asko.model.LatLon
import ru.bradavik.asko.model.ProcessDataModel
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.navigation.ProcessRouter
import ru.bradavik.asko.presentation.di.InteractorSelector
import ru.bradavik.asko.views.InspectionFixingView
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription

/**
 * The capture screen: starts the process at the backend, shows each instruction (caption, mask,
 * hints, limits), takes the photo or records the video through the CameraInteractor or picks a
 * gallery file, lets the preview screen confirm it, then queues and posts it and moves to the
 * instruction the backend answers; an instruction without a hash ends the process and opens its
 * files.
 */
class InspectionPresenter2(
        private val context: Context,
        private val offlineFactory: InteractorSelector,
        private val resourceProvider: LocalizedStrings,
        private val presenterConfiguration: AppSchedulers
) : BasePresenter<InspectionFixingView, ProcessRouter>() {

    /**
     * Used from onStart on, so setCameraInteractor must be called before the screen starts.
     */
    private lateinit var cameraInteractor: CameraInteractor
    private lateinit var inspectionRepository: InspectionRepository2
    private var inspectionId: Long = 0
    /**
     * Read only when load starts a new process; a resumed process ignores it.
     */
    private var hashes: Array<String>? = null
    private var newInspection = false
    private var offline = false
    private var processData: ProcessDataModel? = null
    /**
     * Mutated in place: onCloseHintClick sets its hideHelp, which later steps read in
     * showInstruction.
     */
    private lateinit var processModel: ProcessModel
    private var retake = false
    private var requiredSteps: List<String> = listOf()
    private var initialCoordinates: LatLon? = null
    private var appName = ""
    private var orientation = Configuration.ORIENTATION_PORTRAIT
    private var cameraMargins = Pair(0, 0)
    /**
     * Toggled by onCameraChangeClick; a front camera is recorded as cameraType 1 in the capture
     * result.
     */
    private var frontCamera = false
    /**
     * Blocks a second photo while one is being taken; it is cleared on both success and error.
     */
    private var busy = false
    /**
     * Non-null only while a video is being recorded; it holds the file that is handed to the
     * preview when recording stops.
     */
    private var recording: File? = null

    /**
     * Null until the backend answers the start request; load uses it to choose between starting
     * and resuming.
     */
    private var processHash: String? = null
    /**
     * The step total reported by the backend when the process starts.
     */
    private var stepCount = 0
    /**
     * Starts at 0, and the first instruction raises it to 1, because a null previous instruction
     * never matches a non-null hash.
     */
    private var stepIndex = 0
    /**
     * Counts the captures already taken within the current multi step; 0 on a new step.
     */
    private var multiIndex = 0
    private var instruction: InstructionModel? = null
    /**
     * 0 means that no instruction has loaded yet.
     */
    private var startedAt = 0L
    // A rebuilt screen gets its open instruction again and keeps the counters it saved.
    private var restored = false
    private var timer: Subscription? = null

    fun setCameraInteractor(cameraInteractor: CameraInteractor) { this.cameraInteractor = cameraInteractor }
    fun setInspectionId(inspectionId: Long) { this.inspectionId = inspectionId }
    fun setHashes(hashes: Array<String>?) { this.hashes = hashes }
    fun setNewInspection(newInspection: Boolean) { this.newInspection = newInspection }
    fun setOffline(offline: Boolean) { this.offline = offline }
    fun setProcessData(processData: ProcessDataModel?) { this.processData = processData }
    fun setProcessModel(processModel: ProcessModel) { this.processModel = processModel }
    fun setRetake(retake: Boolean) { this.retake = retake }
    fun setRequiredSteps(requiredSteps: List<String>?) { this.requiredSteps = requiredSteps ?: listOf() }
    fun setInitialCoordinates(initialCoordinates: LatLon?) { this.initialCoordinates = initialCoordinates }
    fun setAppName(appName: String) { this.appName = appName }
    fun setCameraMargins(left: Int, bottom: Int) { cameraMargins = Pair(left, bottom) }

    /** A screen rebuilt after its process started keeps that process and its place in it. */
    fun setSavedState(savedState: Bundle?) {
        // The Elvis fallback applies only to a null bundle; a bundle without the key yields
        // getInt's 0, not the current value.
        processHash = savedState?.getString(KEY_PROCESS_HASH) ?: processHash
        stepCount = savedState?.getInt(KEY_STEP_COUNT) ?: stepCount
        stepIndex = savedState?.getInt(KEY_STEP_INDEX) ?: stepIndex
        multiIndex = savedState?.getInt(KEY_MULTI_INDEX) ?: multiIndex
        // Makes the next showInstruction keep the restored counters instead of advancing them.
        restored = processHash != null
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putString(KEY_PROCESS_HASH, processHash)
        outState.putInt(KEY_STEP_COUNT, stepCount)
        outState.putInt(KEY_STEP_INDEX, stepIndex)
        outState.putInt(KEY_MULTI_INDEX, multiIndex)
    }

    fun setOrientation(orientation: Int) {
        this.orientation = orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) view.hideIcon() else view.openSettings()
    }

    override fun onStart() {
        super.onStart()
        // An inspection kept on the device goes through the offline twin of the process API.
        inspectionRepository = offlineFactory.selectProcessInteractor(offline)
        cameraInteractor.startCamera()
        view.showBadge()
        view.disableButton()
        load()
    }

    override fun onDestroy() {
        // The timer is kept in its own field rather than passed to addSubscription, so it is
        // cancelled here.
        timer?.unsubscribe()
        cameraInteractor.stopCamera()
        super.onDestroy()
    }

    fun onReloadClick() {
        // A step already shown comes back as the same open step, so its counters are kept.
        if (instruction != null) restored = true
        load()
    }

    /** Starts the process once; a started one (a rebuilt screen) asks for its open instruction. */
    private fun load() {
        view.showCaption(resourceProvider.inspectionFixingPrepareForInspection)
        // A local copy, so the null check holds while the branch uses it.
        val hash = processHash
        val instructionObservable: Observable<InstructionModel> = if (hash != null) {
            inspectionRepository.firstInstruction(inspectionId, hash)
        } else {
            // processHash and stepCount are written inside flatMap, on the background thread,
            // before the first instruction is requested.
            inspectionRepository.startInspectionProcess(inspectionId, hashes, processModel.processType, processData,
                    processModel, requiredSteps, null)
                    .flatMap { meta ->
                        processHash = meta.hash
                        stepCount = meta.stepCount
                        inspectionRepository.firstInstruction(inspectionId, meta.hash)
                    }
        }
        // startTimer runs before showInstruction, so startedAt is already set when the first
        // instruction is shown.
        addSubscription(instructionObservable
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
                .subscribe({ startTimer(); showInstruction(it) }, { showLoadingError(it) }))
    }

    /** The process's time limit: the elapsed and the remaining time tick each second. */
    private fun startTimer() {
        // Set only once, so a reload keeps counting from the original start.
        if (startedAt == 0L) startedAt = System.currentTimeMillis()
        // Processes without a limit return here after startedAt is set; a non-null timer stops a
        // reload from starting a second interval.
        if (processModel.durationMaxSecs <= 0 || timer != null) return
        view.showTag(TextUtils.formatTime(processModel.durationMaxSecs))
        // The interval fires at once and then every second, so both labels show up immediately.
        timer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
                .subscribe({
                    view.showWarning(TextUtils.formatTime(elapsedSeconds()))
                    view.showToast2(TextUtils.formatTime(remainingSeconds()))
                    if (remainingSeconds() == 0L) {
                        timer?.unsubscribe()
                        view.showToast(resourceProvider.inspectionFixingTimeSpent)
                    }
                }, { it.printStackTrace() })
    }

    /**
     * Integer division truncates, so 1999 ms counts as 1 s. With a 120 s limit and 45 s elapsed,
     * remainingSeconds gives 75; after 130 s it is clamped to 0.
     */
    private fun elapsedSeconds() = (System.currentTimeMillis() - startedAt) / 1000

    /** -1 when the process has no time limit. */
    private fun remainingSeconds(): Long =
            if (processModel.durationMaxSecs > 0) Math.max(0, processModel.durationMaxSecs - elapsedSeconds()) else -1

    private fun showLoadingError(error: Throwable) {
        error.printStackTrace()
        view.hideRefresh()
        view.showDivider()
        // The error's own message is preferred; the localized connection text is used only when
        // that message is null.
        view.showTitleHint(error.message ?: resourceProvider.inspectionFixingConnectionErrorStopOrRepeat)
    }

    private fun showInstruction(next: InstructionModel) {
        view.hideRefresh()
        val nextHash = next.instructionHash
        // An instruction without a hash ends the process; a missing process hash is passed on as
        // an empty string.
        if (nextHash == null) {
            router.openProcessResult(inspectionId, processHash ?: "", newInspection, offline, processData, processModel, retake)
            return
        }
        // Trace: instruction A is shown (step 1, multi 0), then A again (step 1, multi 1), then B
        // (step 2, multi 0).
        if (restored) {
            restored = false
        } else if (nextHash == instruction?.instructionHash) {
            multiIndex++
        } else {
            multiIndex = 0
            stepIndex++
        }
        instruction = next
        view.showRefresh()
        view.showNamedPair(next.title ?: next.text, next.angleImage)
        // If the backend reported 5 steps but stepIndex reaches 6, this shows 6 of 6 instead of 6
        // of 5.
        view.showIcon(resourceProvider.getInspectionFixingStepIndex(stepIndex.toString(), Math.max(stepCount, stepIndex).toString()))
        view.showNote(next.maskImageUrl)
        view.hideToolbar()
        // The step's own time limit wins over the process limit; with neither, the toolbar is
        // shown instead.
        if (next.durationMaxSecs > 0) {
            view.showTag(TextUtils.formatTime(next.durationMaxSecs))
        } else if (processModel.durationMaxSecs > 0) {
            view.showTag(TextUtils.formatTime(processModel.durationMaxSecs))
        } else {
            view.showToolbar()
        }
        if (next.fromGallery) view.showDialogButton() else view.showEmptyList()
        // With min set to 2, a multi step reaches the second branch once two captures have been
        // taken (multiIndex 2).
        when {
            !next.isMulti -> view.hideDivider()
            multiIndex >= next.min -> view.hideOffline()
            else -> view.refreshList()
        }
        val hints = next.hintImages ?: listOf()
        if (hints.isEmpty() && next.text.isEmpty()) view.resetForm() else view.showOffline()
        // The hint opens automatically only on the first capture of a step, and only when the step
        // forces it or help has not been hidden.
        if (multiIndex == 0 && hints.isNotEmpty() && (next.showHintForcibly || !processModel.hideHelp)) {
            showHint(next)
        } else {
            view.showEmptyMessage()
        }
    }

    private fun showHint(instruction: InstructionModel) {
        val hints = instruction.hintImages ?: listOf()
        val landscape = orientation == Configuration.ORIENTATION_LANDSCAPE
        // The switch appears if either the step or the process asks for it.
        val showHideSwitch = instruction.showHideHint || processModel.showHideHelp
        if (landscape) {
            view.showSelection(hints, instruction.title ?: "", instruction.text, landscape, showHideSwitch)
        } else {
            view.showFilterResult(hints, instruction.title ?: "", instruction.text, landscape, showHideSwitch)
        }
    }

    fun onShowHintClick() {
        instruction?.let { showHint(it) }
    }

    /** Closing a hint with "don't show again" set tells the backend. */
    fun onCloseHintClick(hideHints: Boolean) {
        view.showEmptyMessage()
        if (hideHints) {
            // The flag is set locally before the request, so later steps skip hints even if the
            // request fails, because errors are only printed.
            processModel.hideHelp = true
            addSubscription(inspectionRepository.hideStepsHint(inspectionId)
                    .subscribeOn(presenterConfiguration.backgroundThread)
                    .observeOn(presenterConfiguration.mainThread)
                    .subscribe({ }, { it.printStackTrace() }))
        }
    }

    fun onPhotoClick() {
        val current = instruction ?: return
        // Video steps take a different path, which the busy flag does not guard.
        if (current.stepType == InstructionModel.videoType) return onVideoClick(current)
        if (busy) return
        busy = true
        val file = newFile("jpg")
        // Both subscribe and observe run on the main thread, so the camera call and its callbacks
        // stay on that thread.
        addSubscription(cameraInteractor.capturePhoto(file.path, 0)
                .subscribeOn(presenterConfiguration.mainThread)
                .observeOn(presenterConfiguration.mainThread)
                .subscribe({ path ->
                    busy = false
                    view.showLink(path)
                    openCaptureResult(current, path, false)
                }, {
                    busy = false
                    it.printStackTrace()
                    view.showToast(resourceProvider.inspectionFixingCameraErrorWhenInit)
                }))
    }

    /**
     * A video step: the shutter starts the recording, the next tap or the step's time limit stops
     * it and opens the preview.
     */
    private fun onVideoClick(current: InstructionModel) {
        val file = recording
        if (file == null) {
            // The first tap starts recording into a new mp4 file.
            val started = newFile("mp4").also { cameraInteractor.startRecording(it.path) }
            recording = started
            view.hideDialogButton()
            // The check against started stops a stale timer from ending a recording that was
            // already stopped by hand or belongs to a later start.
            if (current.durationMaxSecs > 0) addSubscription(Observable.timer(current.durationMaxSecs, TimeUnit.SECONDS, presenterConfiguration.mainThread)
                    .subscribe { if (recording == started) onVideoClick(current) })
        } else {
            // Cleared before stopping, so a still-pending timer sees a mismatch and does nothing.
            recording = null
            cameraInteractor.stopRecording()
            view.hideToolbar()
            view.showLink(file.path)
            openCaptureResult(current, file.path, false)
        }
    }

    fun onGalleryClick() {
        // Only images can be picked; the copy is always saved under a jpg name.
        router.openGalleryPicker("image/*")
    }

    private fun openCaptureResult(current: InstructionModel, path: String, fromGallery: Boolean) {
        val file = File(path)
        // Size and MD5 are read from the file on disk; cameraType 1 marks the front camera.
        val result = CaptureResultModel(file.length(), file.md5(), path, fromGallery, if (frontCamera) 1 else 0)
        // Passes -1 as the remaining time when the process has no limit.
        router.openCaptureResult(current.title ?: "", current.text, result, remainingSeconds())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled results, results without data, and results arriving before any instruction are
        // all dropped.
        if (resultCode != Activity.RESULT_OK || data == null) return
        val current = instruction ?: return
        if (requestCode == ProcessRouter.captureResultRequestCode) {
            // With the extra missing, Gson returns null for the null string, so nothing is sent.
            val result = Gson().fromJson(data.getStringExtra("extra_result_model"), CaptureResultModel::class.java)
            if (result != null) sendCapture(current, result)
        } else if (requestCode == ProcessRouter.galleryRequestCode) {
            // The picked content is copied into an app file, so it follows the same path-based
            // flow as a camera photo.
            val uri = data.data ?: return
            val file = newFile("jpg")
            try {
                context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
            } catch (e: Exception) {
                // A file that can't be read is not taken; the step stays open.
                e.printStackTrace()
                view.showToast(resourceProvider.inspectionFixingCoppingMedeaErrorContinue)
                return
            }
            openCaptureResult(current, file.path, true)
        }
    }

    /**
     * Queues the confirmed file (a video in chunks) and posts the step; the backend answers with the
     * next instruction.
     */
    private fun sendCapture(current: InstructionModel, result: CaptureResultModel) {
        view.showCaption(resourceProvider.inspectionFixingDataSending)
        val postModel = InstructionPostModel(result.hash, result.size, result.path)
        // Video steps and photo steps use different repository calls; both pass multiIndex to name
        // the capture within the step.
        val next = if (current.stepType == InstructionModel.videoType)
            inspectionRepository.videoStepInstruction(inspectionId, processHash ?: "", current.instructionHash ?: "",
                    multiIndex, 0, result, GhostModel(false, "", ""), null, "")
        else inspectionRepository.nextInstruction(inspectionId, processHash ?: "", current.instructionHash ?: "",
                multiIndex, result.fromGallery, result.cameraType == 1, postModel, GhostModel(false, "", ""), "", null, null)
        addSubscription(next
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
                .subscribe({ showInstruction(it) }, { showLoadingError(it) }))
    }

    fun onMultiIndexCompleteClick() {
        // Completing a multi step first asks for confirmation; onCompleteConfirmed does the
        // request.
        view.openDrawer()
    }

    fun onCompleteConfirmed() {
        val current = instruction ?: return
        view.closeDrawer()
        view.showCaption(resourceProvider.inspectionFixingLoadingNextStep)
        // The backend answers with the next instruction, which showInstruction treats like any
        // other.
        addSubscription(inspectionRepository.completeMultiStepInstruction(inspectionId, processHash ?: "", current.instructionHash ?: "", null, null)
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
                .subscribe({ showInstruction(it) }, { showLoadingError(it) }))
    }

    /** Back asks before the process is left half taken. */
    fun onFinish() {
        // Only the positive button closes the screen; cancel leaves the process open.
        router.showAlert(null, resourceProvider.inspectionFixingAbortCurrentProcess, resourceProvider.ok,
                { router.close() }, true, resourceProvider.cancel)
    }

    fun onCameraChangeClick() {
        // The camera is stopped and started again so that the switched lens takes effect.
        frontCamera = !frontCamera
        cameraInteractor.stopCamera()
        cameraInteractor.setFrontCamera(frontCamera)
        cameraInteractor.startCamera()
    }

    fun onCurrentFlashClick() = view.hidePlaceholder()

    fun onFlashAutoClick() = setFlash(FLASH_AUTO)

    fun onFlashOnClick() = setFlash(FLASH_ON)

    fun onFlashOffClick() = setFlash(FLASH_OFF)

    fun onFlashTorchClick() = setFlash(FLASH_TORCH)

    private fun setFlash(mode: Int) {
        // Maps the presenter's own codes to CameraView constants; any unknown code falls back to
        // auto.
        cameraInteractor.setFlash(when (mode) {
            FLASH_ON -> CameraView.FLASH_ON
            FLASH_OFF -> CameraView.FLASH_OFF
            FLASH_TORCH -> CameraView.FLASH_TORCH
            else -> CameraView.FLASH_AUTO
        })
        when (mode) {
            FLASH_ON -> view.enableButton()
            FLASH_OFF -> view.hideNavigation()
            FLASH_TORCH -> view.hideKeyboardButton()
            else -> view.disableButton()
        }
    }

    /** A new file in the app's own pictures folder (no storage permission needed), named by the time. */
    private fun newFile(extension: String): File {
        // Falls back to internal storage when getExternalFilesDir returns null; mkdirs does
        // nothing if the folder already exists.
        val folder = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir, appName)
        folder.mkdirs()
        return File(folder, "${System.currentTimeMillis()}.$extension")
    }

    companion object {
        /**
         * Bundle keys shared by onSaveInstanceState and setSavedState.
         */
        private const val KEY_PROCESS_HASH = "fixing_process_hash"
        private const val KEY_STEP_COUNT = "fixing_step_count"
        private const val KEY_STEP_INDEX = "fixing_step_index"
        private const val KEY_MULTI_INDEX = "fixing_multi_index"
        /**
         * Codes used only inside this presenter; setFlash translates them.
         */
        private const val FLASH_AUTO = 0
        private const val FLASH_ON = 1
        private const val FLASH_OFF = 2
        private const val FLASH_TORCH = 3
    }
}
