/*
 * Stores and queries per-inspection search text rows through the shared StorIO repository,
 * returning each operation as an RxJava 1 Observable. Writes and the cleanup delete emit a
 * constant true, so callers learn only that the operation finished. A search emits just the
 * inspection ids of the matched rows. The caller supplies the whole SQL for searching, so the
 * matching rules are not set here.
 */
package ru.bradavik.asko.inspection2

import ru.bradavik.asko.data.storage.StorIoRepository
import ru.bradavik.asko.entity.InspectionSearch
import rx.Observable
import rx.functions.Func1

class InspectionSearchDao
constructor(private val dbClient: StorIoRepository) {

    fun putSearch(inspectionId: Long, searchText: String): Observable<Boolean> {
        // The PutResult is discarded and replaced by true, but an error from the put still reaches
        // the subscriber.
        return dbClient.put(InspectionSearch(inspectionId, searchText)).map(TrueMapper)
    }

    fun searchInspectionIds(sqlSearchQuery: String): Observable<List<Long>> {
        // The caller's query must select InspectionSearch rows, because StorIO maps each result
        // row into that entity before the ids are pulled out.
        return dbClient.getList(sqlSearchQuery, InspectionSearch::class.java).map(IdListMapper)
    }

    // Removes search entries whose inspection is neither in InspectionDetail nor, with a negated id, in Inspection
    fun deleteOrphanSearches(): Observable<Boolean> {
        return dbClient
            .executeSql("DELETE FROM InspectionSearch WHERE inspectionId NOT IN (" + "    SELECT inspectionId" + "    FROM InspectionDetail" + "    ) AND inspectionId NOT IN (" + "  SELECT (id * -1)" + "  FROM Inspection" + " )")
            .map(AnyToTrueMapper)
    }

    private object TrueMapper : Func1<com.pushtorefresh.storio.sqlite.operations.put.PutResult, Boolean?> {
        override fun call(result: com.pushtorefresh.storio.sqlite.operations.put.PutResult): Boolean? {
            return true
        }
    }

    private object IdListMapper : Func1<List<InspectionSearch>, List<Long>?> {
        override fun call(list: List<InspectionSearch>): List<Long>? {
            val result = ArrayList<Long>(list.size)
            for (inspectionSearch in list) {
                // A matched row with a null inspectionId throws here, which ends the Observable
                // with an error instead of skipping that row.
                result.add(inspectionSearch.inspectionId!!)
            }
            return result
        }
    }

    private object AnyToTrueMapper : Func1<Any, Boolean?> {
        override fun call(o: Any): Boolean? {
            return true
        }
    }
}
