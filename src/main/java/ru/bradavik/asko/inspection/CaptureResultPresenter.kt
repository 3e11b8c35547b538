/*
 * Saves a capture result as a Screenshot row that links the captured file path to a feedback id,
 * writing it through the repository on the calling thread.
 */
package ru.bradavik.asko.inspection

import ru.bradavik.asko.data.network.ApiClientFactory
import ru.bradavik.asko.data.storage.StorIoRepository
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.entity.Screenshot
import ru.bradavik.asko.model.CaptureResultModel
import ru.bradavik.asko.preferences.AppPreferences

class CaptureResultPresenter (
    private val dbClient: StorIoRepository,
    appState: AppPreferences,
    networkClient: ApiClientFactory,
    presenterConfiguration: AppSchedulers,
    filePathInteractor: GalleryFileManager
) : BaseDeviceStatus() {

    fun saveCaptureResult(feedbackId: Long, captureResultModel: CaptureResultModel) {

        val entry = Screenshot.create(feedbackId, captureResultModel.path)
        // toBlocking().first() holds the caller until the write emits, and it throws if the write
        // fails or completes without emitting.
        dbClient.put(entry).toBlocking().first()
    }

}
