/*
 * Downloads offline inspection data and replaces the locally stored copy with it.
 * loadOfflineInspections asks the server for offline services using the stored last-update value
 * and token. When the response reports a change or the stored app version is not current, it wipes
 * all eight local stores through buildReadyObservable. For each service it then saves statuses,
 * prefetches images and stores the service's parts through buildInspectionObservable, and finally
 * records the server's update time and the app version. All storage inside map is blocking, so it
 * runs on whichever thread delivers the network response.
 */
package ru.bradavik.asko.inspection

import android.content.Context
import rx.Observable
import rx.functions.Func1
import rx.functions.Func8
import ru.bradavik.asko.data.network.ApiClientFactory
import ru.bradavik.asko.data.network.ImageLoader
import ru.bradavik.asko.data.network.RetryTransformer
import ru.bradavik.asko.data.network.model.OfflineServicesResponse
import ru.bradavik.asko.inspection2.CompanyRepository
import ru.bradavik.asko.inspection2.FormRepository
import ru.bradavik.asko.inspection2.InsureTypeDao
import ru.bradavik.asko.inspection2.NoDeleteWarningRepository
import ru.bradavik.asko.inspection2.ProcessStepDao
import ru.bradavik.asko.inspection2.ServiceFeatureRepository
import ru.bradavik.asko.inspection2.ServiceRepository
import ru.bradavik.asko.inspection2.StatusRepository
import ru.bradavik.asko.model.InsureServicesOfflineModel
import ru.bradavik.asko.model.SimpleStatusModel
import ru.bradavik.asko.model.StatusCode
import ru.bradavik.asko.preferences.AppPreferences
import ru.bradavik.asko.preferences.PreferenceKeys
import ru.bradavik.asko.preferences.PreferencesManager

class OfflineSyncPresenter(
    private val networkClient: ApiClientFactory,
    private val serviceRepository: ServiceRepository,
    private val noDeleteWarningRepository: NoDeleteWarningRepository,
    private val insureTypeRepository: InsureTypeDao,
    private val companyRepository: CompanyRepository,
    private val formRepository: FormRepository,
    private val statusRepository: StatusRepository,
    private val processStepRepository: ProcessStepDao,
    private val preferencesManager: PreferencesManager,
    private val appState: AppPreferences,
    private val imageLoader: ImageLoader,
    context: Context,
    private val serviceFeatureRepository: ServiceFeatureRepository
) : BaseDeviceStatus() {

    private fun preloadImage(url: String?) {
        imageLoader.prefetch(url)
    }

    // Prefetches the images referenced by the service, then stores all of its data
    private fun buildInspectionObservable(model: InsureServicesOfflineModel): Observable<Any> {
        // serviceModel and insureTypeModel are both required: if either is null, a
        // NullPointerException is thrown before the merged save is returned.
        val service = model.serviceModel!!
        val serviceId = service.id
        val processes = model.processes.orEmpty()
        for (process in processes) {
            preloadImage(process.icon)
            for (help in process.helps) {
                preloadImage(help.image)
            }
            process.extraHint?.let { extraHint ->
                for ((_, hints) in extraHint) {
                    for (media in hints.media.orEmpty()) {
                        // equals is case-sensitive here, so a media type of "IMAGE" is not
                        // prefetched.
                        if (media.type.equals("image")) {
                            preloadImage(media.url)
                        }
                    }
                }
            }
        }
        val steps = model.processInstructions.orEmpty()
        // processInstructions maps a key to a list of steps; the key is ignored for prefetching,
        // but the whole map is passed to saveProcesses below.
        for ((_, step) in steps) {
            for (s in step) {
                preloadImage(s.maskImageUrl)
                preloadImage(s.angleImage)
                val images = s.hintImages
                if (images != null) {
                    for (image in images) {
                        preloadImage(image)
                    }
                }
            }
        }
        for (form in model.forms.orEmpty()) {
            preloadImage(form.icon)
        }

        // merge subscribes to all seven saves together and completes once they all complete. A
        // missing no-delete warning is replaced by a single true, so there are still seven
        // sources.
        return Observable.merge(
            serviceRepository.saveService(service),
            model.noDeleteWarningModel?.let { noDeleteWarningRepository.saveNoDeleteWarning(serviceId, it) } ?: Observable.just(true),
            insureTypeRepository.insertInsureType(model.insureTypeModel!!, serviceId),
            companyRepository.saveCompanies(serviceId, model.companies.orEmpty().toMutableList()),
            formRepository.saveGroups(serviceId, model.forms.orEmpty()),
            processStepRepository.saveProcesses(serviceId, processes, steps),
            serviceFeatureRepository.saveFeatures(serviceId, model.features.orEmpty())
        )
    }

    // Clears all locally stored offline data
    private fun buildReadyObservable(): Observable<Any> {
        // zip waits for one item from each of the eight clears and then emits true. If any clear
        // completes without emitting, zip emits nothing, and the caller's blocking first() throws
        // NoSuchElementException.
        return Observable.zip(
            serviceRepository.clearServices(),
            insureTypeRepository.deleteAllInsureTypes(),
            companyRepository.clearCompanies(),
            formRepository.deleteAll(),
            processStepRepository.deleteAllSteps(),
            statusRepository.clearStatuses(),
            serviceFeatureRepository.clearFeatures(),
            noDeleteWarningRepository.clearNoDeleteWarnings(),
            object : Func8<Any, Any, Any, Any, Any, Any, Any, Any, Any> {
                override fun call(
                    t1: Any,
                    t2: Any,
                    t3: Any,
                    t4: Any,
                    t5: Any,
                    t6: Any,
                    t7: Any,
                    t8: Any
                ): Any {
                    return true
                }
            }
        )
    }

    private fun saveSyncTime(curTime: Long) {
        preferencesManager.putLong(PreferenceKeys.offlineServicesKey, curTime)
    }

    /**
     * Writes 0 under the same key that a successful sync fills with the server's lastUpdated
     * value.
     */
    fun resetSyncTime() {
        saveSyncTime(0)
    }

    fun loadOfflineInspections(
        inspectionsProviderRxBus: InspectionLoadingRelay,
        finishCallBack: (() -> Boolean?)?
    ): Observable<Boolean> {
        // Only a callback result of exactly false stops the run before any request. A missing
        // callback, or a null or true result, lets it continue.
        if (finishCallBack != null && finishCallBack.invoke() == false) {
            // filter(ReturnFalse) drops the single true, so the caller gets an observable that
            // completes without emitting.
            return Observable.just(true).filter(ReturnFalse)
        }
        return networkClient.offlineServices(appState.offlineServicesLastUpdate, appState.token)
            .flatMap(ResponseMapper)
            .filter(object : DefaultBooleanMapper<OfflineServicesResponse>(finishCallBack) {})
            .map(object : Func1<OfflineServicesResponse, Boolean> {
                override fun call(response: OfflineServicesResponse): Boolean {
                    // Local data is replaced only when the server reports a change or the stored
                    // app version is not current; otherwise emits false and leaves local data as
                    // it is.
                    if (response.offlineServicesModel.changed || !appState.isVersionCurrent()) {
                        // The relay receives status code 2 and setPassAll(false) before any local
                        // data is cleared.
                        inspectionsProviderRxBus.dispatch(StatusCode(2))
                        inspectionsProviderRxBus.setPassAll(false)
                        // Blocking on first() guarantees that every store is empty before any new
                        // record is written.
                        buildReadyObservable().toBlocking().first()
                        for (offlineModel in response.offlineServicesModel.insureServicesOffline.orEmpty()) {
                            val statuses = offlineModel.statuses.orEmpty()
                            val statusModels = ArrayList<SimpleStatusModel>(statuses.size)
                            // Statuses arrive as a map keyed by title. Each value is given its key
                            // as title, which changes the response objects themselves, and the
                            // list is saved under the service id.
                            for ((key, value) in statuses) {
                                value.title = key
                                statusModels.add(value)
                            }
                            statusRepository.saveStatuses(statusModels, offlineModel.serviceModel!!.id)
                                .toBlocking().first()
                            // The blocking subscribe waits for all of this service's saves to
                            // finish before the next service is processed.
                            buildInspectionObservable(offlineModel).toBlocking().subscribe()
                        }
                        // The sync time and version are written only after every service has been
                        // stored. If an earlier step throws, both are left as they were.
                        saveSyncTime(response.offlineServicesModel.lastUpdated)
                        appState.saveVersion()
                        return true
                    } else {
                        return false
                    }
                }
            })
    }

    private object ReturnFalse : Func1<Boolean?, Boolean> {
        override fun call(b1: Boolean?): Boolean {
            return false
        }
    }

    private object ResponseMapper :
        Func1<OfflineServicesResponse, Observable<OfflineServicesResponse>> {
        override fun call(response: OfflineServicesResponse): Observable<OfflineServicesResponse> {
            return RetryTransformer.handleResponse(response)
        }
    }

    /**
     * Returns the callback's result, or true when there is no callback or it returns null. It is
     * used through the anonymous subclass passed to filter.
     */
    private open class DefaultBooleanMapper<T>(private val defaultValue: (() -> Boolean?)?) :
        Func1<T, Boolean> {
        override fun call(t: T): Boolean? {
            return defaultValue?.invoke()
                ?: true
        }
    }
}
