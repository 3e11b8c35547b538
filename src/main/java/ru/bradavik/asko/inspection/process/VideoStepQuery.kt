/*
 * Replays one stored video-step instruction request from the offline process queue. It decodes the
 * entity's saved JSON and waits for both a positive inspection id and a non-null process hash. It
 * calls the interactor's V4 or current method depending on the entity's API version. On success it
 * decrements the entity's pending-query count, saves the entity, and emits true.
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
import ru.bradavik.asko.model.VideoInstructionNetworkRequest

class VideoStepQuery(
    private val entity: InspectionProcessNetworkQuery,
    private val repository: InspectionQueryRepository,
    private val interactor: InspectionRepository2
) : StepQuery() {
    override fun execute(): Observable<Boolean> {
        val jsonData = Gson().fromJson(entity.queryJsonData, VideoInstructionNetworkRequest::class.java)
        // A null ghost model becomes a default built with false and two empty strings, so the
        // newer branch never passes null.
        val ghostModel = jsonData.ghostModel
            ?: GhostModel(false, "", "")
        // This forces the ghost flag off on whichever model was chosen, the decoded one included.
        // The value is only sent for API versions 5 and up.
        ghostModel.isGhost = false

        // Both lookups must emit before the request runs. If the id is 0 or below, or the hash is
        // null, the filter drops it and nothing is sent for that value. A null localId makes !!
        // throw as soon as execute is called.
        return Observable.zip(
            repository.getInspectionIdByQueryId(entity.localId!!).filter { it > 0L },
            repository.getProcessHash(entity.innerProcessHash).filter { it != null }.map { it!! }
        ) { inspectionId: Long, processHash: String ->
            InspectionIdProcessHashModel(inspectionId, processHash)
        }.flatMap { generateResponse ->
            // older API versions get no ghost or phone state data
            if (entity.apiVersion <= 4) {
                interactor.videoStepInstructionV4(
                    generateResponse.inspectionId,
                    generateResponse.processHash,
                    jsonData.instructionHash,
                    jsonData.multiIndex,
                    jsonData.videoIndex,
                    jsonData.captureResultModel,
                    entity.offlineMoment
                )
            } else {
                interactor.videoStepInstruction(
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
            // The decrement only happens once the interactor has emitted. An error skips it, so
            // the stored count still includes this query, for example staying at 2 instead of
            // dropping to 1.
            entity.countQueries -= 1
            repository.saveProcessQuery(entity)
        }.map { true }
    }
}
