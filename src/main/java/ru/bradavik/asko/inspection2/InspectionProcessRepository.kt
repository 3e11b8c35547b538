/*
 * Keeps InspectionProcess rows for an inspection through the shared StorIoRepository. A process is
 * created with its hash, type and required-steps JSON. It is listed per inspection, and it is
 * marked completed by loading it by hash and putting the changed entity back.
 */
package ru.bradavik.asko.inspection2

import ru.bradavik.asko.data.storage.StorIoRepository
import ru.bradavik.asko.entity.InspectionProcessEntity

class InspectionProcessRepository (
        private val dbClient: StorIoRepository
) {


    fun getProcessesByInspection(innerInspectionId: Long): rx.Observable<List<InspectionProcessEntity>> {
        // GROUP BY processType returns one row per process type of the inspection, with higher ids
        // listed first.
        return dbClient.getList("SELECT * FROM InspectionProcess WHERE innerInspectionId = ? GROUP BY processType ORDER BY id DESC", InspectionProcessEntity::class.java, innerInspectionId)
    }

    fun getCompletedProcessesByInspection(innerInspectionId: Long): rx.Observable<List<InspectionProcessEntity>> {
        // Unlike the query above, only rows whose processIsCompleted flag is 1 are grouped, so the
        // list has at most as many types as the full list.
        return dbClient.getList("SELECT * FROM InspectionProcess WHERE innerInspectionId = ? AND processIsCompleted = 1 GROUP BY processType ORDER BY id DESC", InspectionProcessEntity::class.java, innerInspectionId)
    }

    fun createProcess(innerInspectionId: Long, innerProcessHash: String, processType: String, requiredStepsJson: String): rx.Observable<com.pushtorefresh.storio.sqlite.operations.put.PutResult> {
        return dbClient.put(
                InspectionProcessEntity.create(
                        innerInspectionId,
                        innerProcessHash,
                        processType,
                        requiredStepsJson)
        )
    }

    fun completeProcessByHash(innerProcessHash: String): rx.Observable<com.pushtorefresh.storio.sqlite.operations.put.PutResult> {
        // The row found by hash gets processIsCompleted set to 1 on the loaded object itself.
        // flatMap then writes that same object back, so the change depends on the hash matching a
        // stored row.
        return dbClient.get("SELECT * FROM InspectionProcess WHERE innerProcessHash = ?", InspectionProcessEntity::class.java, innerProcessHash)
                .map {
                    it?.let {
                        it.apply {
                            processIsCompleted = 1
                        }
                    }
                }.flatMap {
                    dbClient.put(it)
                }
    }
}
