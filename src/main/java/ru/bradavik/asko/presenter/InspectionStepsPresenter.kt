/*
 * Lists the inspection steps for a process, tracks which ones the user ticks, then hands the
 * selection to the process tutorial screen. onStart chooses the repository by mode and loads the
 * steps. The loaded list backs the position-based selectItem and deselectItem, which store step
 * hashes in a set. saveSelection needs at least one selected hash and keeps the first saved
 * selection in selectedIds, which later loads use to mark steps as required.
 */
package ru.bradavik.asko.presenter

import ru.bradavik.asko.db.error.ResponseException
import ru.bradavik.asko.presentation.di.InteractorSelector
import ru.bradavik.asko.model.ProcessDataModel
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.model.StepModel
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection.InspectionRepository2
import ru.bradavik.asko.navigation.ProcessTutorialNavigator2
import ru.bradavik.asko.views.RecordsView

class InspectionStepsPresenter(private val presenterConfiguration: AppSchedulers,inspectionRepository: ru.bradavik.asko.inspection2.InspectionRepository2,private val offlineFactory: InteractorSelector) : BasePresenter<RecordsView, ProcessTutorialNavigator2>(){
    var inspectionId: Long = 0

    var templateId: Long = 0
    var processFilter: ProcessDataModel? = null
    lateinit var processModel: ProcessModel
    var groupId: Long = 0
    private lateinit var items: List<StepModel>
    private lateinit var processInteractor: InspectionRepository2
    /**
     * Holds step hashes, not positions, so selecting the same step twice keeps only one entry.
     */
    private val selectedItems = mutableSetOf<String>()
    var mode: Int = 2
    var selectedIds = arrayOf<String>()

    private fun showError(e: Throwable) {
        val errorMessage = "Ошибка загрузки данных"
        if (e is ResponseException) {

            view.showPairItem("Ошибка", e.errorMessage ?: errorMessage)
        } else {
            view.showPairItem("Ошибка", errorMessage)
        }
    }

    private fun loadItems() {
        view.getScreenName()
        val subscription = processInteractor.getStepsObservable(inspectionId, templateId, processModel.processType)
            .subscribeOn(presenterConfiguration.backgroundThread)
            .observeOn(presenterConfiguration.mainThread)
            .subscribe({
                // items is lateinit, so selectItem and deselectItem must not be called before this
                // first load succeeds.
                this.items = it
                // Steps that were already chosen before are marked as required
                selectedIds.forEach {
                    items.firstOrNull { model ->
                        model.hash == it
                    }?.isRequired = true
                }
                view.onOpen()
                view.showRecords(it.toMutableList())
            }, {
                it.printStackTrace()
                showError(it)
            })

        addSubscription(subscription)
    }

                    fun saveSelection() {
                        val itemsSelected = selectedItems.size
                        if (itemsSelected > 0)
                        {
                            val selected = selectedItems.toTypedArray()
                            // selectedIds is filled only on the first save; later saves pass the
                            // current selection as selected but keep the original ids as the last
                            // argument.
                            if(selectedIds.isEmpty())
                                selectedIds = selectedItems.toTypedArray()
                            if (groupId > 0) {
                                router.openProcessTutorial(groupId,selected,true,processFilter,processModel,true,selectedIds.toList())

                            } else {
                                // Example: mode 2 gives sync = false, while mode 0 or any other
                                // value gives true; the groupId branch above always passes true.
                                val sync: Boolean = mode != 2
                                router.openProcessTutorial(inspectionId,selected,sync,processFilter,processModel,true,selectedIds.toList())
                            }
                        }
                        else
                            view.showToast("Выберите шаги осмотра")
                    }


    fun deselectItem(position: Int) {
        selectedItems.remove(items[position].hash)
    }

    override fun onStart() {
        // Mode 2 picks the repository with false; every other mode picks it with true.
        processInteractor = if (mode == 2) {
            offlineFactory.selectProcessInteractor(false)
        } else if (mode == 0) {
            offlineFactory.selectProcessInteractor(true)
        } else {
            offlineFactory.selectProcessInteractor(true)
        }
        loadItems()
    }

    fun selectItem(position: Int) {
        selectedItems.add(items[position].hash)

    }

    fun refresh() {
        loadItems()
    }
}
