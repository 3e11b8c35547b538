/*
 * Specializes FileSendingPresenter so that file-status lookups go to InspectionQueryRepository.
 * Every other dependency is handed to the base class, and this class keeps only the query
 * repository for itself.
 */
package ru.bradavik.asko.inspection

import rx.Observable
import ru.bradavik.asko.model.MediaFileModel
import ru.bradavik.asko.data.network.ApiClientFactory
import ru.bradavik.asko.di.EventBus
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection2.InspectionQueryRepository
import ru.bradavik.asko.inspection2.InspectionRepository2
import ru.bradavik.asko.preferences.AppPreferences

/**
 * Only the query repository is stored as a field. The other thirteen parameters are forwarded to
 * FileSendingPresenter in the same order, and androidMetricsInteractor may be null.
 */
class InspectionProcessQueryInteractor constructor(private val inspectionProcessNetworkQueryRepository: InspectionQueryRepository,
                                                   presenterConfiguration: AppSchedulers,
                                                   networkClient: ApiClientFactory,
                                                   appState: AppPreferences,
                                                   systemInteractor: DeviceStatus,
                                                   databaseInteractor: UnsentDataStore,
                                                   connectivityInteractor: ConnectivityInteractor,
                                                   filePathInteractor: GalleryFileManager,
                                                   androidMetricsInteractor: MetricsReporter?,
                                                   logInteractor: LogPresenter,
                                                   progressInteractor: ImageBoundsCalculator,
                                                   inspectionRepository: InspectionRepository2,
                                                   resourceProvider: LocalizedStrings,
                                                   rxBus: EventBus) : FileSendingPresenter(presenterConfiguration, networkClient, appState, systemInteractor, databaseInteractor, connectivityInteractor, filePathInteractor, androidMetricsInteractor, logInteractor, progressInteractor, inspectionRepository, resourceProvider, rxBus) {

    // Overrides the base-class lookup by delegating straight to getUnsentFileModels with the same
    // process and file hashes. Whatever the repository emits, including null elements the type
    // allows, or any error it raises, passes through unchanged.
    override fun findFileStatus(processHash: String, fileHash: String): Observable<MediaFileModel?> {
        return inspectionProcessNetworkQueryRepository.getUnsentFileModels(processHash, fileHash)
    }
}
