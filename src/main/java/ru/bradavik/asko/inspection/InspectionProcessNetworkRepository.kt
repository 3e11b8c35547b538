package ru.bradavik.asko.inspection

import rx.Observable
import ru.bradavik.asko.data.network.ApiClientFactory
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.model.InspectionDynamicModel
import ru.bradavik.asko.model.ProcessStatusesModel
import ru.bradavik.asko.preferences.AppPreferences
import ru.bradavik.asko.preferences.DeviceInfoProvider

/**
 * The offline twin of InspectionRepository2 that InteractorSelector hands out for inspections kept
 * on the device. Processes are built from the local store, and a user's completion is queued as a
 * complete_process query, which InspectionUpload sends later. The other calls go to the server as
 * in InspectionRepository2.
 */
open class InspectionProcessNetworkRepository(
        presenterConfiguration: AppSchedulers,
        networkClient: ApiClientFactory,
        unSentFileInteractor: FileSendingPresenter,
        appState: AppPreferences,
        phoneStateManager: DeviceInfoProvider,
        systemInteractor: DeviceStatus,
        private val localInspectionRepository: ru.bradavik.asko.inspection2.InspectionRepository2,
        private val inspectionNetworkQueryRepository: ru.bradavik.asko.inspection2.InspectionRepository
) : InspectionRepository2(presenterConfiguration, networkClient, unSentFileInteractor, appState, phoneStateManager, systemInteractor) {

    /**
     * The processes of the local inspection innerInspectionId, with their queued results and
     * completions, in the shape getProcessStatuses gives for a server inspection.
     */
    fun getInnerProcesses(innerInspectionId: Long, inspection: InspectionDynamicModel): Observable<ProcessStatusesModel> {
        return localInspectionRepository.buildProcessModels(innerInspectionId)
                .map { processes -> ProcessStatusesModel(inspection.id, processes, false) }
    }

    /**
     * inspectionId is the local (inner) id here. The completion is queued, not sent.
     */
    override fun completedByUser(inspectionId: Long, processType: String, completed: Boolean, offlineMoment: String, attempts: Int): Observable<Boolean> {
        return inspectionNetworkQueryRepository.createCompleteProcessQuery(inspectionId, processType, completed, attempts)
                .map { true }
    }

    /** Marks the process as completed by the user (or not) for the inspection. */
    fun sendProcess(inspectionId: Long, processType: String, completed: Boolean): Observable<Boolean> =
        completedByUser(inspectionId, processType, completed, ru.bradavik.asko.k.TextUtils2.formatServerDate(java.util.Date()), 1)
}
