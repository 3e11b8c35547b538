/*
 * Loads the inspection list in a background Rx pipeline and publishes every stage of it as
 * BaseModel events through the loading relay that callers observe. loadInspections picks one of
 * three loader chains: the first-start migration chain, the server-only chain, or the
 * server-then-offline chain. The results are filtered by the current search, then merged on the
 * main thread into the accumulated inspections list. The flags idle, refreshRequired and
 * needsReload, together with the stored subscription, are shared by loadInspections, cancel,
 * resumeSync and resetState. Each load resets the relay before it dispatches anything, and a
 * refresh cycle counts as finished only when the model from the second stage arrives.
 */
package ru.bradavik.asko.inspection

import ru.bradavik.asko.db.error.ApiException
import ru.bradavik.asko.db.error.UnspecifiedException
import ru.bradavik.asko.model.BaseModel
import ru.bradavik.asko.model.EmptySearchResult
import ru.bradavik.asko.model.ErrorResult
import ru.bradavik.asko.model.FlagModel
import ru.bradavik.asko.model.InspectionModel
import ru.bradavik.asko.model.InspectionsDataModel
import ru.bradavik.asko.model.ItemListModel
import ru.bradavik.asko.model.PhoneSessionModel
import ru.bradavik.asko.model.SearchResult
import ru.bradavik.asko.model.SendingStatusModel
import ru.bradavik.asko.model.SessionDataModel
import ru.bradavik.asko.model.StatusCode
import ru.bradavik.asko.model.UserModel
import ru.bradavik.asko.model.UserModelWrapper
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.preferences.AppPreferences
import rx.Observable
import rx.Subscription

class InspectionsPresenter(
        private val appState: AppPreferences,
        private val authorizationInteractor: AuthPresenter,
        private val inspectionInteractor: InspectionInteractor,
        private val processOfflineInteractor: InspectionProcessNetworkRepository,
        private val offlineInteractor: OfflineSyncPresenter,
        private val unSentFileInteractor: FileSendingPresenter,
        private val presenterConfiguration: AppSchedulers,
        private val inspectionSearchInteractor: InspectionSearchUseCase,
        private val searchVariantsInteractor: SearchVariantsInteractor,
        val inspectionsProviderRxBus: InspectionLoadingRelay
) {
    /** на одной из стадий загрузки произошла ошибка */
    private var needsReload: Boolean = false
    // Фоновая работа
    private var subscription: Subscription? = null
    /** прошлый текст поиска */
    private var lastSearchText: String? = null
    /** текст поиска был хоть раз указан */
    private var hasSearchText: Boolean = false

    init {
        // This init block runs before the property initializers declared below it, so
        // refreshRequired, idle and inspections still hold their JVM defaults while this call
        // runs.
        unSentFileInteractor.setSendingOptions(this)
    }

    /** требуется обновление с сервера */
    private var refreshRequired = true
    /** нет активной загрузки */
    private var idle = true
    /** загруженный список в приложение */
    private var inspections: MutableList<InspectionModel> = mutableListOf()


    /**
     * Every error is printed, but only an ApiException reaches observers as an ErrorResult and
     * resets the state; any other Throwable is just logged.
     */
    private fun reportError(e: Throwable) {
        e.printStackTrace()
        if (e is ApiException) {
            inspectionsProviderRxBus.dispatch(ErrorResult(e))
            resetState()
        }
    }

    /**
     * The union goes through a HashSet, so duplicates are decided by InspectionModel equality. A
     * HashSet keeps the instance it already holds, so for equal elements the list2 copy survives.
     */
    private fun mergeInspections(list1: List<InspectionModel>, list2: List<InspectionModel>): List<InspectionModel> {
        // дубли отбрасываются, элементы list2 добавляются первыми
        val doubles = HashSet<InspectionModel>().apply {
            list2.forEach {
                this += it
            }
            list1.forEach {
                this += it
            }
        }
        return mutableListOf<InspectionModel>().apply {
            addAll(doubles)
            // сортировка по выбранности, дате статуса и id, затем в обратном порядке
            sortWith(compareBy<InspectionModel>(
                    { it.isSelected },
                    { it.status?.date },
                    { it.id }
            ))
            // Reversing the ascending sort puts selected items first, then newer status dates,
            // then higher ids. Null dates sort lowest, so for example an unselected item with a
            // null date ends up after an unselected dated one.
            reverse()
        }
    }

    fun searchVariants(searchText: String): Observable<Boolean> {
        return searchVariantsInteractor.addSearchVariant(searchText)
    }

    /**
     * @return true, если статуса отправки нет, идёт первый запуск или статус отличается от обычного
     */
    fun isSyncBlocked(): Boolean {
        val sendingStatus = unSentFileInteractor.getLastSendingStatus()
        // The result is evaluated fresh on every call and never cached, and the loading pipeline
        // calls it several times.
        return sendingStatus == null || appState.migrateVersion() || sendingStatus.status != SendingStatusModel.statusNone
    }

    /**
     * Besides ending the subscription, idle = true makes the pipeline's filter drop any model
     * already queued for the main thread.
     */
    fun cancel() {
        idle = true
        subscription?.unsubscribe()
    }

    /**
     * Загрузка/обновление списка осмотров
     */
    fun loadInspections(refresh: Boolean = false, searchText: String? = null): Observable<BaseModel> {
        // A refresh discards the running pipeline. A non-refresh call made while loading is busy
        // only joins it by returning the relay's observable.
        if (refresh) {
            // drop last subscribers
            subscription?.unsubscribe()
            idle = true
        } else {
            if (!idle) {
                return inspectionsProviderRxBus.observable()
            }
        }

        // A null searchText after a search keeps the old filter. For example,
        // loadInspections(searchText = "abc") followed by loadInspections() still filters by "abc"
        // until clearSearch resets hasSearchText.
        if (searchText != null || !hasSearchText) {
            // A changed query clears the accumulated list so that merging does not mix items from
            // the old results.
            if (lastSearchText != searchText) {
                // empty data to dispatch builded data
                inspections.clear()
            }

            lastSearchText = searchText
            hasSearchText = true
        }

        idle = false

        // Сброс аттрибутов фоновой загрузки
        inspectionsProviderRxBus.reset()
        // serverWorked marks that the server stage emitted, and workComplete marks that
        // loadInspectionData emitted; the completion block needs both.
        var serverWorked = false
        var workComplete = false
        // The flags above are set on the background thread; only the model that completed the
        // second stage ends the cycle when it reaches the main thread, not one still on its way.
        var completingModel: InspectionsDataModel? = null
        val loaderModel: Observable<InspectionsDataModel>
        // отдельная работа с первым стартом приложения
        if (appState.migrateVersion()) {
            // The first-start chain has no separate server stage, so serverWorked is preset here.
            serverWorked = true
            inspectionsProviderRxBus.dispatch(StatusCode(0))
            // Особая логика при первом запуске приложения
            loaderModel = authorizationInteractor.fetchUserData()
                    .onErrorReturn {
                        // ApiException пробрасываем дальше, иначе продолжаем с пустым пользователем
                        (it as? ApiException)?.let {
                            // An ApiException is reported and rethrown, so the chain ends in
                            // onError; any other failure is replaced by the blank user below,
                            // built with the app language.
                            reportError(it)
                            throw it
                        }
                        UserModel(
                                0, "", "", "",
                                "", "", false,
                                "", "", "",
                                appState.language
                        )
                    } // Диспатчим пользователя в любом случае
                    .filter {
                        // Returning false from this filter drops the user without an error, so the
                        // later stages never run and the pipeline ends through onCompleted, which
                        // sets idle.
                        inspectionsProviderRxBus.dispatch(UserModelWrapper(it))
                        if (it.needAgreement) {
                            // Сетап вьюхи при пользовательском соглашении
                            inspectionsProviderRxBus.dispatch(PhoneSessionModel(
                                    SessionDataModel(
                                            it.session, true, it.agreementPageUrl
                                    ),
                                    appState.lastPhone ?: it.phone
                            ))
                            // Не загружаем данные следом
                            return@filter false
                        }
                        val userProfile = appState.getUserProfile()
                        if (userProfile != null && userProfile.askProfile) {
                            inspectionsProviderRxBus.dispatch(EmptySearchResult())
                            return@filter false
                        }
                        // Переходим к обновлению
                        true
                    }
                    .flatMap {
                        // The offline loader receives isSyncBlocked as a callback and can recheck
                        // it while it works.
                        offlineInteractor.loadOfflineInspections(inspectionsProviderRxBus) { isSyncBlocked() }
                                .doOnError { needsReload = true }
                    }
                    .flatMap {
                        inspectionInteractor
                                .loadInspectionData(processOfflineInteractor, refreshRequired)
                                .doOnError { needsReload = true }
                                .doOnNext { workComplete = true; completingModel = it }
                    }
        } else {
            if (refreshRequired && isSyncBlocked()) {

                // Проверка состояния пользователя перед началом отгрузки
                inspectionsProviderRxBus.dispatch(StatusCode(2))

                // This user check is a separate subscription that is not stored in subscription,
                // so cancel and a refresh do not stop it.
                authorizationInteractor.fetchUserData()
                        .subscribeOn(presenterConfiguration.backgroundThread)
                        .subscribe({
                            inspectionsProviderRxBus.dispatch(UserModelWrapper(it))
                            if (it.needAgreement) {
                                // Сетап вьюхи при пользовательском соглашении
                                inspectionsProviderRxBus.dispatch(PhoneSessionModel(
                                        SessionDataModel(
                                                it.session, true, it.agreementPageUrl
                                        ),
                                        appState.lastPhone ?: it.phone
                                ))
                            } else {
                                val userProfile = appState.getUserProfile()
                                if (userProfile != null && userProfile.askProfile) {
                                    inspectionsProviderRxBus.dispatch(EmptySearchResult())
                                }
                            }
                        }, { t: Throwable -> reportError(t) })
            }
            // In this branch workComplete is never set, so the two-stage completion block in the
            // subscriber is skipped and idle comes back through onCompleted.
            loaderModel = if (!isSyncBlocked()) {
                inspectionInteractor.loadInspectionsFromServer(processOfflineInteractor)
                        .doOnError { needsReload = true }
                        .doOnNext { serverWorked = true }
            } else {
                // сначала данные с сервера, затем офлайн-синхронизация
                Observable.concat(
                        inspectionInteractor.loadInspectionsFromServer(processOfflineInteractor)
                                .doOnError { needsReload = true }
                                .doOnNext { serverWorked = true },
                        offlineInteractor.loadOfflineInspections(inspectionsProviderRxBus) { isSyncBlocked() }
                                .doOnError { needsReload = true }
                                .onErrorReturn { true }
                                .flatMap {
                                    // An offline failure has already become true through
                                    // onErrorReturn, so loadInspectionData still runs, with
                                    // needsReload flagged.
                                    inspectionInteractor
                                            .loadInspectionData(processOfflineInteractor, refreshRequired)
                                            .doOnError { needsReload = true }
                                            .doOnNext { workComplete = true; completingModel = it }
                                }
                )
            }
        }
        // The search text is captured now, so a later change to lastSearchText does not affect
        // this pipeline.
        val schedule = lastSearchText
        subscription = loaderModel
                .flatMap { dataModel: InspectionsDataModel ->
                    // при поиске оставляем только найденные элементы
                    schedule?.let {
                        inspectionSearchInteractor.searchInspectionIds(it)
                                .map {
                                    val filtered = (dataModel.items ?: emptyList()).filter { o ->
                                        // у выбранного элемента id ищется с обратным знаком
                                        var objId = o.id
                                        if (o.isSelected) {
                                            // For example, a selected item with id 7 matches only
                                            // if the found ids contain -7.
                                            objId *= -1
                                        }
                                        it.contains(objId)
                                    }
                                    // The filtered list replaces the model's items in place, and
                                    // the same model instance is passed on.
                                    dataModel.items = filtered
                                    dataModel
                                }
                    } ?: let {
                        Observable.just<InspectionsDataModel>(dataModel)
                    }
                }
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
                .filter { !idle }
                .subscribe({ model: InspectionsDataModel ->
                    if (model.isSubmitted) {
                        // A submitted model forces needsReload, so the cycle that ends with it is
                        // marked as faulty.
                        needsReload = true
                    }

                    var fakeModel = false
                    var finished = false

                    // обе стадии загрузки завершены
                    if (serverWorked && workComplete && model === completingModel) {
                        // finished needs a clean cycle that was also a required refresh. For
                        // example, needsReload = true gives finished = false and fakeModel = true.
                        finished = !needsReload && refreshRequired
                        fakeModel = needsReload
                        needsReload = false

                        // The counters reset so that later cycles can again wait for both stages.
                        refreshRequired = false
                        // сбрасываем все значения
                        serverWorked = false
                        workComplete = false
                        inspectionsProviderRxBus.setPassAll(true)
                        inspectionsProviderRxBus.dispatch(StatusCode(3))
                        // Стартуем новый цикл
                        idle = true
                        // Because the list is cleared here, the merge below for the completing
                        // model is left holding only that model's items.
                        inspections.clear()
                    }

                    if (model.isReady) {
                        if (fakeModel && appState.migrateVersion() && refreshRequired) {
                            inspectionsProviderRxBus.dispatch(ErrorResult(UnspecifiedException()))
                        } else {
                            // While a refresh is still pending and sync is blocked, intermediate
                            // models are not shown.
                            if (refreshRequired && isSyncBlocked()) {
                                // Ничего не делаем, ждем конца
                                return@subscribe
                            }
                            // перезаписываем данные
                            inspections = with(
                                    mergeInspections(
                                            inspections as List<InspectionModel>,
                                            model.items!!
                                    )
                            ) {
                                // The merged result is copied back into the same list object, so
                                // the reference held in inspections stays the same.
                                inspections.clear()
                                inspections.addAll(this)
                                inspections
                            }

                            // The first successful display ends first-start mode and counts as a
                            // finished load.
                            if (appState.migrateVersion()) {
                                appState.setFirstStart(false)
                                idle = true
                                finished = true
                            }

                            if (finished) {
                                inspectionsProviderRxBus.dispatch(StatusCode(1))
                            }
                            // Without a search the whole list is sent. With a search, an empty
                            // list on an idle cycle sends FlagModel, and anything else sends a
                            // SearchResult carrying the query.
                            if (schedule == null) {
                                inspectionsProviderRxBus.dispatch(
                                        ItemListModel(inspections, model.allowAddInspections)
                                )
                            } else {
                                if (idle && inspections.isEmpty()) {
                                    // пустой результат поиска
                                    inspectionsProviderRxBus
                                            .dispatch(FlagModel(model.allowAddInspections))
                                } else {
                                // Отображаем по результатам поиска
                                    inspectionsProviderRxBus
                                            .dispatch(
                                                    SearchResult(
                                                            inspections, model.allowAddInspections, schedule
                                                    )
                                            )
                                }
                            }
                            // A model can carry a non-fatal error, which is dispatched after its
                            // items have been shown.
                            model.error?.let {
                                inspectionsProviderRxBus.dispatch(ErrorResult(it))
                            }

                            // The relay is completed only once this cycle has gone idle.
                            if (idle) {
                                inspectionsProviderRxBus.complete()
                            }
                        }
                    }
                }, {
                    idle = true
                    // On first start, observers get a generic UnspecifiedException instead of the
                    // real error.
                    if (appState.migrateVersion()) {
                        inspectionsProviderRxBus.dispatch(ErrorResult(UnspecifiedException()))
                    } else {
                        inspectionsProviderRxBus.dispatch(ErrorResult(it))
                    }
                }, {
                    // Прекращаем работу
                    idle = true
                }
                )

        return inspectionsProviderRxBus.observable()
    }

    fun getSearchVariants(): Observable<List<String>> {
        return searchVariantsInteractor.getSearchVariants()
    }

    fun resumeSync(): Observable<Boolean> {
        // For each emission of the unsent sending, the current load is stopped and the next
        // loadInspections call is forced into a full refresh with the sync time reset; this method
        // starts no load by itself.
        return inspectionInteractor.sendUnsentInspections().map {
            // Начинаем новый круг начиная с перезапуска подписки
            subscription?.unsubscribe()
            idle = true
            refreshRequired = true
            offlineInteractor.resetSyncTime()
            true
        }
    }

    fun clearSearch() {
        // Once hasSearchText is false, the next loadInspections call takes its searchText, even a
        // null one, as the new filter.
        lastSearchText = null
        hasSearchText = false
    }

    fun resetState() {
        // This is the same reset reportError applies after an ApiException: the next load
        // refreshes from the server on a clean relay.
        refreshRequired = true
        idle = true
        inspectionsProviderRxBus.reset()
    }

    // Names the inspection detail presenter uses: the list's loading bus and whether an update
    // waits on it
    fun statusBus(): InspectionLoadingRelay = inspectionsProviderRxBus

    fun hasPendingUpdate(): Boolean = inspectionsProviderRxBus.hasPendingUpdate()
}
