/*
 * Replays one stored video-step meta request from the offline process queue. It decodes the
 * entity's saved JSON, pairs the inspection id with the process hash the entity points to, and
 * sends the request through the interactor in the shape the entity's API version calls for. It
 * then lowers the entity's pending-query count and saves the entity. The observable emits true
 * once that save emits.
 */
package ru.bradavik.asko.inspection.process

import com.google.gson.Gson
import rx.Observable
import ru.bradavik.asko.entity.InspectionProcessNetworkQuery
import ru.bradavik.asko.inspection.InspectionRepository2
import ru.bradavik.asko.inspection.query.factory.StepQuery
import ru.bradavik.asko.inspection2.InspectionQueryRepository
import ru.bradavik.asko.model.GhostModel
import ru.bradavik.asko.model.InspectionIdProcessHashModel
import ru.bradavik.asko.model.VideoInstructionMetaNetworkRequest

class VideoStepMetaQuery(
    private val entity: InspectionProcessNetworkQuery,
    private val repository: InspectionQueryRepository,
    private val interactor: InspectionRepository2
) : StepQuery() {
    override fun execute(): Observable<Boolean> {
        val jsonData = Gson().fromJson(entity.queryJsonData, VideoInstructionMetaNetworkRequest::class.java)
        // A missing ghost model is replaced by a non-ghost default, so the call for API versions
        // above 2 always has one to send.
        val ghostModel = jsonData.ghostModel
            ?: GhostModel(false, "", "")
        // The flag is forced to false even on a decoded model. This changes the parsed object
        // itself, and only the branch for API versions above 2 sends it.
        ghostModel.isGhost = false

        // zip emits only when both lookups have produced a value. An id of 0 or less, or a null
        // hash, is filtered out first, so no request is sent for it. localId must be non-null, or
        // !! throws from execute itself before anything is subscribed.
        return Observable.zip(
            repository.getInspectionIdByQueryId(entity.localId!!).filter { it > 0L },
            repository.getProcessHash(entity.innerProcessHash).filter { it != null }.map { it!! }
        ) { inspectionId: Long, processHash: String ->
            InspectionIdProcessHashModel(inspectionId, processHash)
        }.flatMap { generateResponse ->
            // older API versions get no ghost or phone state data
            if (entity.apiVersion <= 2) {
                interactor.videoStepMetaV2(
                    generateResponse.inspectionId,
                    generateResponse.processHash,
                    jsonData.instructionHash,
                    jsonData.multiIndex,
                    jsonData.videoIndex,
                    jsonData.captureResultModel,
                    entity.offlineMoment
                )
            } else {
                interactor.videoStepMeta(
                    generateResponse.inspectionId,
                    generateResponse.processHash,
                    jsonData.instructionHash,
                    jsonData.multiIndex,
                    jsonData.videoIndex,
                    jsonData.captureResultModel,
                    ghostModel,
                    jsonData.phoneStateModel,
                    entity.offlineMoment
                )
            }
        }.flatMap {
            // This runs only after the interactor emits, so a failed request leaves the count
            // unchanged. For example, 3 pending becomes 2, and the entity is then persisted with
            // that value.
            entity.countQueries -= 1
            repository.saveProcessQuery(entity)
        }.map { true }
    }
}
