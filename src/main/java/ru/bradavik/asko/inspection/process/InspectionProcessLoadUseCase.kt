/*
 * Replays a stored query that completes a multi-step instruction. It decodes the request, resolves
 * the inspection id and process hash, calls completeMultiStepInstruction with the request's
 * instruction hash and phone state, and then saves the query entity unchanged. Both lookups are
 * filtered and then paired by zip. A non-positive id or a null hash leaves the chain empty, so
 * nothing is sent or saved. The Observable emits true after the save.
 */
package ru.bradavik.asko.inspection.process

import com.google.gson.Gson
import ru.bradavik.asko.inspection.InspectionRepository2
import ru.bradavik.asko.inspection2.InspectionQueryRepository
import ru.bradavik.asko.entity.InspectionProcessNetworkQuery
import ru.bradavik.asko.model.InspectionIdProcessHashModel
import ru.bradavik.asko.model.InstructionModel
import ru.bradavik.asko.model.NextInstructionAfterMultiStepNetworkQuery
import ru.bradavik.asko.inspection.query.factory.StepQuery

class InspectionProcessLoadUseCase(
        private val inspectionProcessNetworkQueryEntity: InspectionProcessNetworkQuery,
        private val inspectionProcessNetworkQueryRepository: InspectionQueryRepository,
        private val processInteractor: InspectionRepository2
) : StepQuery() {


    /**
     * The InstructionModel returned by completeMultiStepInstruction is ignored. Its arrival only
     * triggers the save, and the PutResult is then mapped to true.
     */
    override fun execute(): rx.Observable<Boolean> {
        // Decoding runs synchronously in execute, so malformed JSON makes Gson throw here rather
        // than inside the stream.
        val request = Gson().fromJson(inspectionProcessNetworkQueryEntity.queryJsonData, NextInstructionAfterMultiStepNetworkQuery::class.java)
        // localId must be non-null. The !! is evaluated while the stream is built, so it also
        // throws at call time.
        return rx.Observable.zip(
                inspectionProcessNetworkQueryRepository
                        .getInspectionIdByQueryId(inspectionProcessNetworkQueryEntity.localId!!)
                        .filter(rx.functions.Func1<Long, Boolean> { t1 ->
                            t1 > 0
                        }),
                inspectionProcessNetworkQueryRepository
                        .getProcessHash(inspectionProcessNetworkQueryEntity.innerProcessHash)
                        .filter(rx.functions.Func1<String?, Boolean> { p ->
                            p != null
                        })
                        .map(rx.functions.Func1<String?, String> { it!! }),
                rx.functions.Func2<Long, String, InspectionIdProcessHashModel> { inspectionId: Long, processHash: String ->
                    InspectionIdProcessHashModel(inspectionId, processHash)
                })
                .flatMap(rx.functions.Func1<InspectionIdProcessHashModel, rx.Observable<InstructionModel>> { p ->
                    processInteractor.completeMultiStepInstruction(
                            p.inspectionId,
                            p.processHash,
                            request.instructionHash, phoneStateModel = request.phoneStateModel)
                })
                .flatMap(rx.functions.Func1<InstructionModel, rx.Observable<com.pushtorefresh.storio.sqlite.operations.put.PutResult>> { _ ->
                    inspectionProcessNetworkQueryRepository.saveProcessQuery(inspectionProcessNetworkQueryEntity)
                })
                .map(rx.functions.Func1<com.pushtorefresh.storio.sqlite.operations.put.PutResult, Boolean> { true })
    }


}
