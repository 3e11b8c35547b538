/*
 * Replays a sensor meta upload for a process of an inspection that was synced from offline
 * storage. The server inspection id comes from getExternalInspectionId and the hash from
 * getProcessHash. zip combines them, and the filters drop non-positive ids and null hashes, which
 * leaves the stream empty. After metaV3 or meta emits, a Realm transaction flags the offline query
 * record with the same id, and listeners are notified. Each meta emission yields true.
 */
package ru.bradavik.asko.inspection.process

import com.google.gson.Gson
import ru.bradavik.asko.data.RealmProvider
import ru.bradavik.asko.entity.InspectionProcessMetaNetworkQueryEntity
import ru.bradavik.asko.offline.OfflineQueryEntity
import ru.bradavik.asko.inspection.query.factory.StepQuery
import ru.bradavik.asko.model.GhostModel
import ru.bradavik.asko.model.InspectionIdProcessHashModel
import ru.bradavik.asko.model.MetaNetworkRequest
import ru.bradavik.asko.inspection.InspectionRepository2
import ru.bradavik.asko.inspection2.InspectionQueryRepository
import rx.Observable
import rx.functions.Func1
import rx.functions.Func2

/**
 * Same post as ProcessMetaQuery, but the id comes from inspectionRepository by innerInspectionId,
 * and afterwards the matching OfflineQueryEntity is flagged instead of calling saveProcessMeta.
 */
class ProcessMetaSyncQuery(
        private val inspectionProcessMetaNetworkQueryEntity: InspectionProcessMetaNetworkQueryEntity,
        private val inspectionRepository: ru.bradavik.asko.inspection2.InspectionRepository2,
        private val inspectionProcessNetworkQueryRepository: InspectionQueryRepository,
        private val processInteractor: InspectionRepository2
) : StepQuery() {
    override fun execute(): Observable<Boolean> {
        // This is parsed before the Observable is built, so malformed queryJsonData throws
        // directly from execute.
        val request = Gson().fromJson(inspectionProcessMetaNetworkQueryEntity.queryJsonData, MetaNetworkRequest::class.java)

        // The post starts only once both lookups have emitted; if either one is filtered to
        // nothing, no request is sent and nothing is flagged.
        return Observable.zip(
                inspectionRepository.getExternalInspectionId(inspectionProcessMetaNetworkQueryEntity.innerInspectionId).filter(ProcessMetaIdFilter),
                inspectionProcessNetworkQueryRepository.getProcessHash(inspectionProcessMetaNetworkQueryEntity.innerProcessHash).filter(ProcessMetaStringFilter)
                        .map(ProcessMetaStringValidator), // not null
                Func2 { inspectionId: Long, processHash: String ->
                    InspectionIdProcessHashModel(inspectionId, processHash)
                })
                .flatMap(Func1 { idHash ->
                    when {
                        // API version 3 and below post without ghost data; 4 and above use
                        // meta.
                        inspectionProcessMetaNetworkQueryEntity.apiVersion <= 3 -> processInteractor.metaV3(
                                idHash.inspectionId, idHash.processHash, request.latLon,
                                request.accelerometerData, request.magneticData, request.pressureData,
                                request.lightData, inspectionProcessMetaNetworkQueryEntity.offlineMoment)
                        else -> {
                            // API versions above 3 also send ghost data, always with the flag cleared
                            val ghost = (request.ghostModel ?: GhostModel(false, "", "")).apply {
                                // apply mutates the parsed model when present, so the stored
                                // request object itself ends up with the flag set to false.
                                this.isGhost = false
                            }

                            processInteractor.meta(
                                    idHash.inspectionId, idHash.processHash, request.latLon,
                                    request.accelerometerData, request.magneticData, request.pressureData,
                                    request.lightData, ghost, inspectionProcessMetaNetworkQueryEntity.offlineMoment)
                        }
                    }
                })
                .map(Func1 {
                    // Flag the stored offline query record with the same id inside a Realm transaction
                    val provider = RealmProvider
                    // A fresh Realm is opened for each meta emission and closed below, on
                    // whichever thread delivers the meta result.
                    val realm = provider.createRealm()
                    realm.beginTransaction()
                    // findFirst returns null when no record has this id; in that case the
                    // transaction commits with no change and true is still emitted.
                    val offlineQuery = realm.where(OfflineQueryEntity::class.java)
                            .equalTo("id", inspectionProcessMetaNetworkQueryEntity.id).findFirst()

                    offlineQuery?.apply {
                        legacyCodeValue = 1
                    }

                    realm.commitTransaction()
                    // The Realm is closed only after the commit, so the flag is already written
                    // when it is released.
                    realm.close()

                    // Notification follows the commit, so observers that reload see the flagged
                    // record.
                    provider.notifyChanged()

                    // The meta response itself is ignored; only the completed local update matters
                    // here.
                    return@Func1 true
                })
    }
}
