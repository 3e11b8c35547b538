/*
 * Drives a list screen of inspections. Each load runs on the background scheduler and delivers on
 * the main thread, and dispatchEvent routes each emitted model to a handler that updates the view
 * or router. Three flags shared by the handlers decide what is shown. hasRemoteData marks that a
 * search result arrived or startLoading ran. searchActive suppresses list updates while search
 * variants are in use. listVisible decides whether sending-status updates hide the progress bar or
 * the grid. onStart subscribes to the event bus and to sending status, and onResume starts sending
 * if it is idle, then loads without forcing.
 */
package ru.bradavik.asko.presenter

import android.util.Log
import java.util.concurrent.TimeUnit
import ru.bradavik.asko.db.error.ApiException
import ru.bradavik.asko.db.error.ReasonException
import ru.bradavik.asko.db.error.ResponseException
import ru.bradavik.asko.db.error.UnspecifiedException
import ru.bradavik.asko.di.EventBus
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection.FeedbackPresenter
import ru.bradavik.asko.inspection.FileSendingPresenter
import ru.bradavik.asko.inspection.InspectionsPresenter
import ru.bradavik.asko.inspection.LanguageStore
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.inspection.LogPresenter
import ru.bradavik.asko.model.BaseModel
import ru.bradavik.asko.model.EmptySearchResult
import ru.bradavik.asko.model.ErrorResult
import ru.bradavik.asko.model.FlagModel
import ru.bradavik.asko.model.InspectionModel
import ru.bradavik.asko.model.ItemListModel
import ru.bradavik.asko.model.PhoneSessionModel
import ru.bradavik.asko.model.SberAuthModel
import ru.bradavik.asko.model.SearchResult
import ru.bradavik.asko.model.SendingStatusModel
import ru.bradavik.asko.model.StatusCode
import ru.bradavik.asko.model.UserModel
import ru.bradavik.asko.model.UserModelWrapper
import ru.bradavik.asko.navigation.FragmentRouter
import ru.bradavik.asko.preferences.AppPreferences
import ru.bradavik.asko.views.CatalogView

class InspectionListPresenter2(
        private val senderManager: FeedbackPresenter,
        private val presenterConfiguration: AppSchedulers,
        private val unSentFileInteractor: FileSendingPresenter,
        private val logInteractor: LogPresenter,
        private val appState: AppPreferences,
        private val resourceProvider: LocalizedStrings,
        private val languageInteractor: LanguageStore,
        private val inspectionsProvider: InspectionsPresenter,
        private val rxBus: EventBus,
        sberAuthModel: SberAuthModel
) : BasePresenter<CatalogView, FragmentRouter>(logInteractor) {

    /**
     * Mode codes handed on to the view and router: 1 from openItem, 2 from retry, 3 from
     * handleSendEvent.
     */
    private val MODE_NORMAL = 1
    private val MODE_SEARCH = 2
    private val MODE_REFRESH = 3

    /**
     * Set when a SearchResult arrives or startLoading runs; it is cleared only by resetSearch.
     * While it is set, ItemListModel updates are skipped and refreshWithQuery keeps the query.
     */
    private var hasRemoteData: Boolean = false
    /**
     * While true, handleContentUpdate, handleNoResults, handleLoaded and showInspections return
     * before touching the list. loadTitles sets it, and search and resetSearch clear it.
     */
    private var searchActive: Boolean = false
    private val TAG = "InspectionListPresenter"
    /**
     * Last list passed to showDocuments; positions given to openItem index into it.
     */
    private var inspections: List<InspectionModel> = listOf()
    private var listVisible = true
    private var titles: List<String> = listOf()
    private var sessionErrorShown = false

    /**
     * Each model type maps to one handler; any other BaseModel falls through the when and is
     * dropped.
     */
    private fun dispatchEvent(r: BaseModel) {
        when (r) {
            is PhoneSessionModel -> handleSendEvent(r)
            is StatusCode -> handleSyncStatus(r)
            is ItemListModel -> handleContentUpdate(r)
            is SearchResult -> handleLoaded(r)
            is FlagModel -> handleNoResults(r)
            is UserModelWrapper -> handleLanguageChange(r.userModel)
            is ErrorResult -> handleException2(r.exception)
            is EmptySearchResult -> handleRefresh()
        }
    }


    /**
     * Opens the agreement screen in refresh mode, preferring the stored phone over the event's,
     * then cancels the provider's current load and resets its state.
     */
    private fun handleSendEvent(r: PhoneSessionModel) {
        router.openAgreement(
            r.sessionDataModel,
            appState.lastPhone ?: r.phone,
            MODE_REFRESH
        )
        inspectionsProvider.cancel()
        inspectionsProvider.resetState()

    }

    /**
     * Same cancel-and-reset as handleSendEvent, but opens the user profile instead.
     */
    private fun handleRefresh() {
        router.openUserProfile()
        inspectionsProvider.cancel()
        inspectionsProvider.resetState()
    }

    /**
     * Each call adds one more subscription. Failures delivered as ErrorResult items go through
     * dispatchEvent to handleException2, while errors thrown by the stream itself are only
     * printed.
     */
    fun loadInspections(
        force: Boolean = false, query: String? = null
    ) {
        val s = inspectionsProvider
            .loadInspections(force, query)
            .subscribeOn(presenterConfiguration.backgroundThread)
            .observeOn(presenterConfiguration.mainThread)
            .subscribe({
                dispatchEvent(it)
            }, {
                it.printStackTrace()
            })

        addSubscription(s)
    }

    /**
     * Search mode is switched on before the fetch, so list results arriving in the meantime are
     * ignored. An empty variant list hides the categories.
     */
    fun loadTitles() {
        view.hideTimer()
        setSearchActive(true)
        val s = inspectionsProvider
            .getSearchVariants()
            .subscribeOn(presenterConfiguration.backgroundThread)
            .observeOn(presenterConfiguration.mainThread)
            .subscribe({
                titles = it
                if (titles.isNotEmpty()) {
                    view.showCategories(it)
                } else {
                    view.hideCategories()
                }
            }, {
                it.printStackTrace()
            })

        addSubscription(s)
    }

    fun reload() {
        loadInspections(true)
    }

    fun logout() {
        appState.clearSession()
        router.openMainClearTask()
    }

    /**
     * Maps a failure type to a view message. UnspecifiedException gives a first-load error, and
     * ResponseException without a message gives a network error and is logged. ReasonException
     * passes its reason with the recoverable flag, ApiException shows its detail once and logs out
     * on OK, and anything else gives an unknown error. view.hidePermission runs after every
     * branch.
     */
    private fun handleException2(e1: Throwable) {
        e1.printStackTrace()
        if (e1 is UnspecifiedException) {
            view.showMapPoint(
                resourceProvider.error,
                resourceProvider.inspectionsListFirstLoadError
            )
        } else if (e1 is ResponseException) {
            if (e1.errorMessage == null) {
                view.setCheckboxState(
                    resourceProvider.networkError1,
                    true
                )
                logInteractor.logScreenEvent(
                    TAG,
                    "loadInspections + ${e1.localizedMessage}"
                )
            } else if ("sber" == "uralsibins") {
                view.setSwitchState(
                    resourceProvider.inspectionsListNoAvailableInspections,
                    false
                )
            } else {
                view.setSwitchState(
                    e1.errorMessage!!,
                    false
                )
            }
        } else if (e1 is ReasonException) {
            // Any ReasonException clears the first-start flag, which handleLanguageChange reads.
            appState.setFirstStart(false)
            if (!e1.recoverable) {
                if ("sber" == "uralsibins") {
                    view.setSwitchState(
                        resourceProvider.inspectionsListNoAvailableInspections,
                        false
                    )
                } else {
                    view.setSwitchState(
                        e1.reason, false
                    )
                }
            } else {
                view.setSwitchState(e1.reason, true)
            }
        } else if (e1 is ApiException) {
            // sessionErrorShown is never reset, so only the first ApiException in this presenter's
            // lifetime shows the alert.
            if (!sessionErrorShown) {
                sessionErrorShown = true
                view.setCheckboxState(e1.detail!!, false)
                router.showAlert(
                    resourceProvider.error,
                    e1.detail!!,
                    resourceProvider.ok,
                    { logout() },
                    false
                )
            }
        } else {
            view.setCheckboxState(resourceProvider.unknownError, true)
            logInteractor.logScreenEvent(
                TAG,
                "loadInspections + ${e1.localizedMessage}"
            )
        }
        view.hidePermission()
    }

    /**
     * Codes 0 and 2 show the two loading messages, and code 1 pushes true into the file sender's
     * loaded subject. Any other code is ignored.
     */
    private fun handleSyncStatus(g1: StatusCode) {
        if (g1.code == 0) {
            view.showMarker(resourceProvider.inspectionsListFirstLoading)
        } else if (g1.code == 2) {
            view.showMarker(resourceProvider.inspectionsListFirstMinorLoading)
        } else if (g1.code == 1) {
            view.hideCancel()
            unSentFileInteractor.inspectionsLoadedSubject().onNext(
                true
            )
        }
    }

    /**
     * Cached list updates are skipped once search-result data exists or while searching, so they
     * cannot overwrite it.
     */
    private fun handleContentUpdate(q: ItemListModel) {
        if (hasRemoteData || searchActive) {
            return
        }

        view.hidePermission()
        showInspections(q.items, q.enabled, false, null)

    }

    private fun handleNoResults(t: FlagModel) {
        if (searchActive) {
            return
        }
        listVisible = false
        view.hideGrid()
        view.hidePermission()
        view.setLoading(t.isEnabled)
    }

    /**
     * hasRemoteData is set even when search mode drops this result, so later ItemListModel updates
     * stay suppressed.
     */
    private fun handleLoaded(u1: SearchResult) {
        hasRemoteData = true
        if (searchActive) {
            return
        }
        listVisible = true
        view.hideProgressBar()
        view.hidePermission()
        showInspections(u1.items, u1.active, true, u1.searchText)
    }

    /**
     * On first start or a changed language, saves the user's language and restarts main with a
     * cleared task. refreshMain runs in both cases.
     */
    private fun handleLanguageChange(t: UserModel) {
        if (appState.isFirstStart() || appState.language != t.language) {
            languageInteractor.saveLanguage(t.language, false)
            router.openMainClearTask()
        }
        router.refreshMain()
    }

    /**
     * replace and searchText go straight to showDocuments: handleLoaded passes replace true with
     * its search text, and handleContentUpdate passes false and null.
     */
    private fun showInspections(
        items: List<InspectionModel>,
        active: Boolean,
        replace: Boolean = false,
        searchText: String? = null
    ) {
        if (searchActive) {
            return
        }

        if (active) {
            view.showPermission()
        } else {
            view.hideSwitch()
        }
        inspections = items
        view.showProgressBar()
        view.showDocuments(items, replace, searchText)
        view.hidePermission()
    }

    fun openItem(i1: Int) {
        view.showMarker(null)
        // With 3 items, index 2 passes (3 - 1 >= 2) and index 3 is ignored.
        if (inspections.size - 1 >= i1) {
            val s = inspections[i1]
            view.showTimer(s.id, s.isSelected, MODE_NORMAL)
        }
    }

    fun retry() {
        router.openNewInspection(MODE_SEARCH)

        view.showSwitch()
    }

    fun refresh() {
        loadInspections(true)
    }

    /**
     * Leaves search mode so the query's results can be shown, cancels the running load, loads by
     * query without forcing, and stores the query as a search variant.
     */
    fun search(query: String) {
        searchActive = false
        view.hideCategories()
        view.showCancel()
        inspectionsProvider.cancel()
        loadInspections(false, query)
        saveVariant(query)
    }

    /**
     * The index must fall within the titles last delivered by loadTitles.
     */
    fun bindTitle(i1: Int) {
        val s = titles[i1]
        view.showWarningText(s)
    }

    /**
     * Keeps the query only after search-result data has arrived; otherwise it does a plain forced
     * load.
     */
    fun refreshWithQuery(s: String?) {
        if (hasRemoteData) {
            loadInspections(true, s)
        } else {
            loadInspections(true)
        }
    }

    /**
     * The stored result is only logged; failures are printed.
     */
    private fun saveVariant(query: String) {
        val s = inspectionsProvider
            .searchVariants(query)
            .subscribeOn(presenterConfiguration.backgroundThread)
            .observeOn(presenterConfiguration.mainThread)
            .subscribe({
                Log.d("SaveVariant", it.toString())
            }, {
                it.printStackTrace()
            })

        addSubscription(s)
    }

    fun setSearchActive(n1: Boolean) {
        this.searchActive = n1
    }


    /** Drops the results of the last search; resetSearch then leaves the search state. */
    fun clearSearchResults() {
        inspectionsProvider.clearSearch()
    }

    /**
     * Returns to the normal list: clears both flags and the provider's search state, then stops
     * its load.
     */
    fun resetSearch() {
        hasRemoteData = false
        searchActive = false
        inspectionsProvider.clearSearch()
        inspectionsProvider.cancel()
        view.hideProgressBar()
        listVisible = true
        view.showProgressBar()
    }

    /**
     * Bus events with enabled true trigger a forced reload. Sending-status updates are debounced
     * by 100 ms, so only the last one in a burst reaches the view. Stream errors go through
     * handleException2.
     */
    override fun onStart() {
        super.onStart()
        view.showGrid()
        val s = rxBus
            .events
            .filter {
                it.enabled
            }
            .observeOn(presenterConfiguration.mainThread)
            .subscribe({
                loadInspections(true)
            }, {
                it.printStackTrace()
            })

        addSubscription(s)
        val sendingSubscription = unSentFileInteractor
            .observeSendingStatus()
            .debounce(100, TimeUnit.MILLISECONDS)
            .subscribeOn(presenterConfiguration.backgroundThread)
            .observeOn(presenterConfiguration.mainThread)
            .subscribe({
                // In progress, shows current/total with the addition text when present, otherwise
                // with the meta-sending text. No status shows the wait-for-connection texts, and
                // done shows the all-sent text.
                if (it.status == SendingStatusModel.statusInProgress) {
                    if (it.additionText != null) {
                        view.showPhoto(
                            it.current,
                            it.total,
                            it.additionText!!,
                            resourceProvider.sendingProcessAlert
                        )
                    } else {
                        view.showRating(
                            resourceProvider.sendingProcessMetaSending,
                            it.current,
                            it.total,
                            resourceProvider.sendingProcessAlert
                        )
                    }
                } else if (it.status == SendingStatusModel.statusNone) {
                    view.showTitleSubtitle(
                        resourceProvider.sendingProcessWaitConnectionTitle,
                        resourceProvider.sendingProcessWaitConnectionText
                    )
                } else if (it.status == SendingStatusModel.statusDone) {
                    view.showCode(
                        resourceProvider.sendingProcessAllDataSentText
                    )
                }
                // After any status update, the progress bar is hidden while the list is visible,
                // otherwise the grid.
                if (listVisible) {
                    view.hideProgressBar()
                } else {
                    view.hideGrid()
                }
            }, {
                handleException2(it)
            })

        addSubscription(sendingSubscription)

    }

    /**
     * Runs once unless forced. It marks data as present, clears the shown list, stops the current
     * load, hides the grid and moves to search variants via loadTitles.
     */
    fun startLoading(force: Boolean = false) {
        if (hasRemoteData && !force) {
            return
        }
        hasRemoteData = true
        view.showDocuments(listOf(), false, null)
        inspectionsProvider.cancel()
        view.hideGrid()
        listVisible = false
        loadTitles()
    }

    /**
     * Sending starts only when the sender reports no active subscription. The list then loads
     * without forcing on every resume.
     */
    override fun onResume() {
        super.onResume()
        if (senderManager.isSubscriptionFree()) {
            senderManager.startSending()
        }
        loadInspections(false)
    }

    fun onEmpty() {
    }

}
