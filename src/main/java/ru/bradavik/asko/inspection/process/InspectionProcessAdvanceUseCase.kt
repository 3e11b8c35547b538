/*
 * Replays a stored offline query that advances an inspection step. It decodes the saved request
 * JSON, looks up the inspection id by the query's local id and the current process hash, asks the
 * inspection repository for the next instruction, and then saves the query entity back. The two
 * lookups are paired by zip, so the instruction call runs only when both give a usable value. The
 * returned Observable emits true once the entity is saved, or emits nothing when either lookup is
 * filtered out.
 */
package ru.bradavik.asko.inspection.process

import com.google.gson.Gson
import ru.bradavik.asko.inspection.InspectionRepository2
import ru.bradavik.asko.inspection2.InspectionQueryRepository
import ru.bradavik.asko.entity.InspectionProcessNetworkQuery
import ru.bradavik.asko.model.GhostModel
import ru.bradavik.asko.model.InspectionIdProcessHashModel
import ru.bradavik.asko.model.InstructionModel
import ru.bradavik.asko.model.UnSentFileNetworkRequest
import ru.bradavik.asko.inspection.query.factory.StepQuery

class InspectionProcessAdvanceUseCase(
        private val inspectionProcessNetworkQueryEntity: InspectionProcessNetworkQuery,
        private val inspectionProcessNetworkQueryRepository: InspectionQueryRepository,
        private val processInteractor: InspectionRepository2
) : StepQuery() {
    /**
     * Decoding and the localId read happen when execute is called, before anything subscribes to
     * the returned stream.
     */
    override fun execute(): rx.Observable<Boolean> {
        // The request is decoded once here and read by the flatMap below, which takes different
        // fields from it depending on apiVersion.
        val request = Gson().fromJson(inspectionProcessNetworkQueryEntity.queryJsonData, UnSentFileNetworkRequest::class.java)
        // A missing ghost model is replaced by an empty one. In both cases isGhost is cleared, so
        // nextInstruction is never handed a model marked as ghost.
        val ghostModel = request.ghostModel ?: GhostModel(false, "", "")
        ghostModel.isGhost = false
        // An inspection id of 0 or less, or a null process hash, is filtered out before zip. Then
        // no pair is formed, and neither the instruction call nor the save runs. localId must be
        // non-null or the !! throws.
        return rx.Observable.zip(
                inspectionProcessNetworkQueryRepository
                        .getInspectionIdByQueryId(inspectionProcessNetworkQueryEntity.localId!!)
                        .filter(rx.functions.Func1<Long, Boolean> { l ->
                            l > 0
                        }),
                inspectionProcessNetworkQueryRepository
                        .getProcessHash(inspectionProcessNetworkQueryEntity.innerProcessHash)
                        .filter(rx.functions.Func1<String?, Boolean> { p ->
                            p != null
                        })
                        .map(rx.functions.Func1<String?, String> { it!! }),
                rx.functions.Func2<Long, String, InspectionIdProcessHashModel> { t1: Long, processHsah: String ->
                    InspectionIdProcessHashModel(t1, processHsah)
                })
                .flatMap(rx.functions.Func1<InspectionIdProcessHashModel, rx.Observable<InstructionModel>> { p ->
                    if (inspectionProcessNetworkQueryEntity.apiVersion <= 4)

                        // apiVersion 4 or below calls nextInstructionV4, which takes no
                        // front-camera flag, ghost model or phone state. Higher versions call
                        // nextInstruction with all of them.
                        processInteractor.nextInstructionV4(
                                p.inspectionId,
                                p.processHash,
                                request.instructionHash,
                                request.multiIndex, request.fromGallery, request.instructionPostModel,
                                inspectionProcessNetworkQueryEntity.offlineMoment)
                    else
                        processInteractor.nextInstruction(
                                p.inspectionId,
                                p.processHash,
                                request.instructionHash,
                                request.multiIndex, request.fromGallery, request.fromFrontCamera, request.instructionPostModel,
                                ghostModel, inspectionProcessNetworkQueryEntity.offlineMoment, phoneStateModel = request.phoneStateModel)

                })
                .flatMap(rx.functions.Func1<InstructionModel, rx.Observable<com.pushtorefresh.storio.sqlite.operations.put.PutResult>> { _ ->
                    inspectionProcessNetworkQueryEntity.countQueries = inspectionProcessNetworkQueryEntity.countQueries - 1
                    // countQueries is lowered by one on the entity before it is saved, for example 3 is
                    // stored as 2. This happens in the step that follows the instruction call.
                    inspectionProcessNetworkQueryRepository.saveProcessQuery(inspectionProcessNetworkQueryEntity)
                })
                .map(rx.functions.Func1<com.pushtorefresh.storio.sqlite.operations.put.PutResult, Boolean> { true })
    }
}
