/*
 * Presents the steps of one process with the files captured for each step, and closes or moves on
 * from that screen. On start it fetches the allowed features for the inspection on the background
 * scheduler. Back on the main scheduler it turns every step of processResultModel into an
 * InstructionResultModel that carries only the files whose stepHash matches that step. The fields
 * inspectionId, useCurrentInspection, editable, processModel and processResultModel must be set
 * before onStart. onDateSelected opens a gallery for one step's files, and onFieldsChanged
 * resolves an inspection id and starts the tutorial process with the chosen step hashes.
 */
package ru.bradavik.asko.presenter

import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection.InspectionFeatureInteractor
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.inspection2.InspectionRepository2
import ru.bradavik.asko.model.InspectionDynamicModel
import ru.bradavik.asko.model.InstructionResultModel
import ru.bradavik.asko.model.ProcessAction
import ru.bradavik.asko.model.ProcessDataModel
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.model.ProcessResultModel
import rx.functions.Action1
import rx.functions.Func1

class ProcessStepsPresenter(private val resourceProvider: LocalizedStrings,
                            private val inspectionRepository: InspectionRepository2,
                            featuresIntercttor: InspectionFeatureInteractor,
                            private val presenterConfiguration: AppSchedulers) :
        AbstractFormPresenter() {

    private val featuresInteractor = featuresIntercttor
    var inspectionId: Long = 0
    var processOptions: ProcessDataModel? = null
    var useCurrentInspection: Boolean = false
    /**
     * Both lateinit models must be assigned before onStart, onDateSelected or onFieldsChanged
     * runs, or reading them throws UninitializedPropertyAccessException.
     */
    lateinit var processModel: ProcessModel
    lateinit var processResultModel: ProcessResultModel
    /**
     * When false, every step gets an empty retake message and needRetake false, whatever its own
     * flags say.
     */
    var editable = true
    /** The names the process files screen sets: the inspection id, the process id, the step. */
    var inspectionIdValue: Long
        get() = inspectionId
        set(value) { inspectionId = value }
    var longValue: Long = 0
    var stepIndex: Int = 0

    override fun onStart() {
        loadSteps()
    }

    private fun loadSteps() {
        view.showProgress()

        val subscription = featuresInteractor
                .getAllowedFeatures(inspectionId, useCurrentInspection)
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
                .subscribe({features: List<String> ->

                    val fileList = processResultModel.steps
                    // This is true only when a time limit is set and at least one step is required
                    // or needs a retake. For example, with durationMaxSecs 30 and one required
                    // step, every step below gets needRetake = editable.
                    val retakeAllowed = processModel.durationMaxSecs > 0 && fileList.any { model -> model.isRequired || model.isNeedRetake }

                    val models = fileList.map { instruction ->
                        val retakeMessage = if (editable) instruction.retakeMessage else ""
                        // A step that is not required, does not need a retake and is not covered
                        // by retakeAllowed always gets false here.
                        val needRetake = if (instruction.isRequired || instruction.isNeedRetake || retakeAllowed) editable else false

                        // Получим фотки шага.
                        val files = processResultModel.files.filter { fileInfo -> fileInfo.stepHash == instruction.hash }

                        // The last argument is true when the step needs a retake or when the
                        // allowed features lack the editProcessSteps name.
                        InstructionResultModel(instruction.hash, instruction.text, retakeMessage, needRetake, files, needRetake || !features.contains(ProcessAction.editProcessSteps.toString()))
                    }
                    // The third argument tells the view whether the process has a time limit,
                    // using the same durationMaxSecs > 0 test as retakeAllowed.
                    view.displayItems(models, editable, processModel.durationMaxSecs > 0)
                }, {
                    // On failure the stack trace is printed, the progress state is replaced by
                    // content and the localized load-error text is shown.
                    StepsErrorLogger.call(it)
                    view.showContent()
                    view.showErrorText(resourceProvider.errorLoadingData)
                })

        addSubscription(subscription)
    }

    /*
    NAVIGATION ACTIONS METHODS
     */
    override fun onRefresh() {
        // Refresh, submit and cancel all end in this call, so each of them closes the screen.
        router.finishActivity()
    }

    override fun onSubmit() {
        onRefresh()
    }

    override fun onCancel() {
        onRefresh()
    }

    /*
    VIEW ACTIONS METHODS
     */
    override fun onDateSelected(stepIndex: Int, position: Int) {

        // stepIndex indexes processResultModel.steps, so a value out of range throws. position is
        // passed unchanged and refers to the position within this step's filtered files.
        val hash = processResultModel.steps[stepIndex].hash
        val list = processResultModel.files
        val filtered = list.filter { f -> f.stepHash == hash }
        router.openGallery(position, filtered)
    }

    override fun onFieldsChanged(selectedSteps: Set<String>) {
        // An empty selection only shows a toast and opens nothing.
        if(selectedSteps.isNotEmpty()) {
            val selected = selectedSteps.toTypedArray()

            // Хеши обязательных шагов.
            val steps = processResultModel.steps.filter { instructionResultModel -> instructionResultModel.isRequired }.map { instructionResultModel -> instructionResultModel.hash }.toTypedArray()

            val steps2 = selectedSteps.toTypedArray()

            // Для текущей инспекции используем её ID, иначе получаем или создаём внутреннюю инспекцию.
            val innerInspectionId = if (useCurrentInspection) {
                inspectionId
            } else {
                // Both repository calls block the calling thread. first() throws if a stream
                // completes empty, and the extractor throws if the detail is null.
                val serviceId = inspectionRepository.loadInspectionDetail(inspectionId).map(InspectionIdExtractor).toBlocking().first() as Long
                inspectionRepository.getOrCreateInnerInspectionId(inspectionId, serviceId).toBlocking().first() as Long
            }

            router.openTutorialProcess(innerInspectionId,
                    selected,
                    fromLocal = true,
                    nextStageData = processOptions,
                    started = false,
                    processModel = processModel,
                    unsent = true,
                    requiredSteps = steps2.asList())
        } else {
            view.showToast(resourceProvider.selectStepProcessFileSelectStepProcess)
        }
    }

    fun setPosition(position: Int) {
        // The value is not used by this presenter.
    }

    fun setItemId(id: Long) {
        // The value is not used by this presenter.
    }

    /**
     * The !! turns a null detail into a NullPointerException that is thrown out of the blocking
     * call in onFieldsChanged.
     */
    private object InspectionIdExtractor : Func1<InspectionDynamicModel?, Long> {
        override fun call(model: InspectionDynamicModel?): Long {
            return model!!.serviceModel.id
        }
    }

    private object StepsErrorLogger : Action1<Throwable> {
        override fun call(e: Throwable) {
            e.printStackTrace()
        }
    }
}
