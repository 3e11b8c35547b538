/*
 * Presents the processes of one inspection and sends taps to the matching process screen. On
 * resume it loads items: it reuses the cached list when it is not empty, and otherwise fetches
 * process statuses through an interactor chosen by archived. Loaded items are sorted by ord and
 * drawn either as a list or as services, depending on viewMode. Errors are shown as a service item
 * with a message. refreshProcess completes the inspection and then opens its detail screen.
 */
package ru.bradavik.asko.presenter

import ru.bradavik.asko.db.error.ResponseException
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.navigation.InspectionNavigator3
import ru.bradavik.asko.presentation.di.InteractorSelector
import ru.bradavik.asko.views.ServicesView

class ProcessListPresenter(private val offlineFactory: InteractorSelector,
                           private val presenterConfiguration: AppSchedulers) : BasePresenter<ServicesView, InspectionNavigator3>() {

    /**
     * Identifies the inspection for every load, completion and route, and is 0 until a caller sets
     * it.
     */
    var processId: Long = 0
    /**
     * Selects the interactor variant in both selector calls, and is passed to routes as archived
     * or isOffline.
     */
    var archived: Boolean = false
    var editable: Boolean = false
    var isReadyForExpertise: Boolean = false
    /**
     * 1 draws a list and 2 draws services; any other value only hides the services.
     */
    var viewMode: Int = 1
    /**
     * Caches the last load. While it is not empty, loadItems re-sorts and redraws it and does not
     * query again.
     */
    var items: List<ProcessModel> = emptyList()

    override fun onStart() {

    }

    override fun onResume() {
        super.onResume()
        loadItems()
    }

    fun openProcess() {
        router.openInspectionDetail(processId, archived)
    }

    fun refreshProcess() {
        // The completion runs on the background scheduler, and the detail screen opens on the main
        // thread only after it succeeds.
        offlineFactory.selectNewInspectionInteractor(archived).completeInspection(processId)
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
                .subscribe({
                    router.openInspectionDetail(processId, archived)

                }, {
                    it.printStackTrace()
                    showError(it)
                })
    }

    fun openDetails() {
        router.openInspectionDetail(processId, archived)
    }

    fun onItemClick(position: Int) {
        // position indexes into items, so it must refer to the list currently shown; isMulti
        // selects the multi-step process screen, otherwise the tutorial opens.
        val item = items[position]
        if (item.isMulti) {
            router.openNewInspectionProcess(processId, steps = null, isNewInspection = editable, isOffline = archived, processModel = item)
        } else {
            router.openProcessTutorial(processId, isNewInspection = editable, isOffline = archived, processModel = item)
        }
    }


    fun reload() {
        // Because of the cache in loadItems, this only redraws unless items is empty.
        loadItems()
    }

    class ItemComparator : Comparator<ProcessModel> {
        override fun compare(p0: ProcessModel, p1: ProcessModel): Int {
            // Sorts ascending by ord.
            return compareValues(p0.ord, p1.ord)
        }

    }

    class NestedItemComparator : Comparator<ProcessModel> {
        override fun compare(p0: ProcessModel, p1: ProcessModel): Int {
            // Same ord ordering as ItemComparator, applied to freshly fetched processes.
            return compareValues(p0.ord, p1.ord)
        }
    }

    private fun loadItems() {

        view.getScreenName()

        if (items.isNotEmpty()) {
            items = items.sortedWith(ItemComparator())
            showItems(items, isReadyForExpertise)
        } else {

            // No subscribeOn is applied here, unlike refreshProcess; only delivery is moved to the
            // main thread.
            val subscription = offlineFactory.selectProcessInteractor(archived).getProcessStatuses(processId)
                    .observeOn(presenterConfiguration.mainThread)
                    .subscribe({

                        items = it.processes.sortedWith(NestedItemComparator())
                        // The readiness flag is stored with the items, so a later cached redraw
                        // passes the same value to showItems.
                        isReadyForExpertise = it.isReadyForExpertise

                        showItems(items, it.isReadyForExpertise)

                    }, {
                        it.printStackTrace()
                        showError(it)
                    })

            addSubscription(subscription)
        }
    }

    private fun showError(e: Throwable) {
        val defaultMessage = "Ошибка загрузки данных"

        // A ResponseException shows its own message when one is present; every other failure, and
        // a null message, falls back to the default text.
        if (e is ResponseException) {
            view.showServiceItem("Ошибка", e.errorMessage ?: defaultMessage)
        } else {
            view.showServiceItem("Ошибка", "Ошибка загрузки данных")
        }

    }

    private fun showItems(processes: List<ProcessModel>, isReadyForExpertise: Boolean) {
        view.onInit()

        // The second flag is the negated readiness value; the rows themselves are drawn from the
        // items field by applyViewMode.
        view.setServiceFlags(true, !isReadyForExpertise)

        applyViewMode(viewMode)
    }

    fun applyViewMode(mode: Int) {
        // Services are hidden first, and mode is stored so that later redraws use the same
        // presentation.
        view.hideServices()
        viewMode = mode
        when (mode) {
            1 -> {
                view.showServiceList(items)
            }
            2 -> {
                view.showServices(items)
            }
        }
    }
}
