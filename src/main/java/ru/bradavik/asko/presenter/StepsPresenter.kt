/*
 * Loads the steps of one inspection and lets the user open a step's attachments, the inspection
 * detail, or the tutorial with a chosen set of steps. The owner sets processHash, draft,
 * processId, processModel and the other public flags before onStart. onStart picks the draft or
 * non-draft interactors and then fetches the steps. Each step's media list is filled with the file
 * statuses found for its hashes before the list reaches the view. items keeps the loaded list for
 * later position lookups.
 */
package ru.bradavik.asko.presenter

import ru.bradavik.asko.presentation.di.InteractorSelector
import ru.bradavik.asko.model.ProcessDataModel
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.model.StepResultModel
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection.FeedbackPresenter
import ru.bradavik.asko.inspection.FileSendingPresenter
import ru.bradavik.asko.inspection.InspectionRepository2
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.navigation.DetailNavigator
import ru.bradavik.asko.views.ProcessResultView
import ru.bradavik.asko.preferences.AppPreferences
import javax.inject.Inject

class StepsPresenter @Inject
constructor(
    private val offlineFactory: InteractorSelector,
    private val presenterConfiguration: AppSchedulers,
    appState: AppPreferences,
    senderManager: FeedbackPresenter,
    private val resourceProvider: LocalizedStrings
) : BasePresenter<ProcessResultView, DetailNavigator>() {

    // Must be set before onStart; reading it unset throws.
    lateinit var processHash: String

    var draft: Boolean = false
    var processId: Long  = 0
    private lateinit var processInteractor: InspectionRepository2
    private lateinit var unSentFileInteractor: FileSendingPresenter
    var editable: Boolean = false
    var submitted: Boolean = false
    var filter: ProcessDataModel? = null
    // Assigned only when the load succeeds, so onItemMoved needs a successful load first.
    private lateinit var items: List<StepResultModel>
    var locked: Boolean = false
    lateinit var processModel: ProcessModel

    override fun onStart() {
        // The interactors are chosen again on every onStart, so changing draft between starts
        // switches the data source.
        processInteractor = offlineFactory.selectProcessInteractor(draft)
        unSentFileInteractor = offlineFactory.selectUnSentFileInteractor(draft)
        view.showLoading()
        addSubscription(processInteractor.getInspectionSteps(processHash)
            .map { steps ->
                for (step in steps) {
                    // Each hash is looked up with a blocking call on the background scheduler.
                    // mapNotNull drops hashes with no status, so 3 hashes with one null status
                    // give 2 media files.
                    val validFiles = step.fileHashes
                        .mapNotNull { fileHash ->
                            unSentFileInteractor.findFileStatus(processHash, fileHash)
                                .toBlocking().first()
                        }
                    step.mediaFiles = validFiles
                }
                steps
            }
            .subscribeOn(presenterConfiguration.backgroundThread)
            .observeOn(presenterConfiguration.mainThread)
            .subscribe({
                items = it
                view.showSteps(it)
            }, {
                it.printStackTrace()
                // On failure the view gets an empty list and an error text, and items stays
                // unassigned.
                view.showSteps(listOf())
                view.showErrorText(resourceProvider.errorLoadingData)
            }))
    }

    fun onItemMoved(position: Int, attachmentIndex: Int) {
        // position indexes the list saved by onStart; attachmentIndex is passed through to the
        // gallery unchanged.
        val stepResult = items[position]
        router.openGallery(attachmentIndex, stepResult.mediaFiles)
    }

    // Opens the inspection detail with processId and draft in every branch of locked and
    // submitted.
    fun openProcess() {
        if (!locked) {
            router.openInspectionDetail(processId, draft)
        } else {
            if (submitted) {
                router.openInspectionDetail(processId, draft)
            } else {
                router.openInspectionDetail(processId, draft)
            }
        }
    }

    fun onOpenClick() {
        openProcess()
    }

    fun sendSelectedSteps(selectedSteps: Set<String>) {
        // The selected step set is converted to an array in its iteration order and passed with
        // the current screen state.
        router.openTutorial(processId, selectedSteps.toTypedArray(), draft, filter, editable, processModel, locked)
    }
}
