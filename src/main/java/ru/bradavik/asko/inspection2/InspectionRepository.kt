/*
 * Manages a local queue of inspection network requests in the InspectionNetworkQuery table, plus
 * lookups and updates of Inspection rows. Each create method puts one queue row tagged with a
 * query type string, the user id from AppPreferences and an API version. The hasPending checks
 * look for unsent rows of one type, and getPendingNetworkQueries turns unsent rows into StepQuery
 * executors through the QueryProvider. The type strings must stay identical across the create,
 * delete and check queries, or those queries stop finding the rows.
 */
package ru.bradavik.asko.inspection2

import com.google.gson.Gson
import ru.bradavik.asko.inspection.query.factory.QueryProvider
import ru.bradavik.asko.inspection.query.factory.StepQuery
import ru.bradavik.asko.model.CompleteByUserPostModel
import ru.bradavik.asko.model.CompleteProcessNetworkRequest
import ru.bradavik.asko.data.storage.StorIoRepository
import ru.bradavik.asko.entity.Inspection
import ru.bradavik.asko.entity.InspectionNetworkQueryEntity
import ru.bradavik.asko.inspection.InspectionRepository2
import ru.bradavik.asko.preferences.AppPreferences

class InspectionRepository (
        private val dbClient: StorIoRepository,
        private val networkQueryExecutorFactory: QueryProvider,
        private val processInteractor: InspectionRepository2,
        private val appState: AppPreferences) {


    fun deleteEndInspectionQuery(innerInspectionId: Long): rx.Observable<Boolean> {
        // Removes end_inspection rows for the inspection whatever their isSent or userId. The SQL
        // result is mapped to true, so callers only learn that the delete ran.
        return dbClient.executeSql(
                "DELETE FROM InspectionNetworkQuery WHERE innerInspectionId = ? AND queryType = ?",
                innerInspectionId, "end_inspection"
        ).map {
            return@map true
        }
    }

    fun getInspectionId(id: Long): rx.Observable<Long> {
        return dbClient.get(
                "SELECT * FROM Inspection WHERE id = ?", Inspection::class.java, id
        ).map {
            // A missing row maps to 0L, so callers cannot tell "not found" from a stored id of 0.
            return@map it?.inspectionId ?: 0L
        }
    }

    fun getPendingNetworkQueries(inspectionProcessNetworkQueryRepository: InspectionQueryRepository): rx.Observable<List<StepQuery>> {
        return dbClient.getList(
                "SELECT * FROM InspectionNetworkQuery WHERE isSent = 0 AND userId = ?",
                InspectionNetworkQueryEntity::class.java, appState.userId

        ).take(1).map {
            val executors = it.mapNotNull {
                // Each executor is built with this repository, the query repository and the
                // process interactor. Rows for which the factory returns null are dropped by
                // mapNotNull, so the result may be shorter than the row list.
                networkQueryExecutorFactory.inspectionStep(it, this, inspectionProcessNetworkQueryRepository, processInteractor)
            }
            return@map executors
        }
    }

    fun putNetworkQuery(inspectionNetworkQueryEntity: InspectionNetworkQueryEntity): rx.Observable<com.pushtorefresh.storio.sqlite.operations.put.PutResult> {
        return dbClient.put(inspectionNetworkQueryEntity)
    }


    fun createEndInspectionQuery(innerInspectionId: Long, apiVersion: Int): rx.Observable<com.pushtorefresh.storio.sqlite.operations.put.PutResult> {
        return dbClient.put(
                InspectionNetworkQueryEntity.create(
                        innerInspectionId, "end_inspection", "",
                        appState.userId, apiVersion
                )
        )
    }

    fun createCompleteProcessQuery(innerInspectionId: Long, processType: String, completedByUser: Boolean, apiVersion: Int): rx.Observable<com.pushtorefresh.storio.sqlite.operations.put.PutResult> {
        val networkRequest = CompleteProcessNetworkRequest(processType, CompleteByUserPostModel(completedByUser))
        // The process type and the completedByUser flag are serialized to JSON now and stored as
        // the row's payload.
        val jsonData = Gson().toJson(networkRequest)
        return dbClient.put(
                InspectionNetworkQueryEntity.create(
                        innerInspectionId, "complete_process", jsonData,
                        appState.userId, apiVersion
                )
        )
    }

    fun createNewInspectionFormQuery(innerInspectionId: Long, valuesJson: String, apiVersion: Int): rx.Observable<com.pushtorefresh.storio.sqlite.operations.put.PutResult> {
        return dbClient.put(
                InspectionNetworkQueryEntity.create(innerInspectionId, "new_inspection_form", valuesJson, appState.userId, apiVersion)
        )
    }

    fun putInspectionCopy(inspectionId: Long, innerInspectionId: Long): rx.Observable<com.pushtorefresh.storio.sqlite.operations.put.PutResult> {
        // The inner join returns the Inspection only when at least one InspectionNetworkQuery row
        // references it through innerInspectionId.
        return dbClient.get(
                "SELECT inspection.* FROM Inspection AS inspection " +
                        "INNER JOIN InspectionNetworkQuery AS inspectionNetworkQuery " +
                        "ON inspectionNetworkQuery.innerInspectionId = inspection.id " +
                        "WHERE inspectionNetworkQuery.innerInspectionId = ?", Inspection::class.java, innerInspectionId
        ).map {
            // The loaded Inspection has its inspectionId replaced by the given value, and that
            // same object is then passed to put.
            it?.also { it.inspectionId = inspectionId }
        }.flatMap {
            dbClient.put(it)
        }
    }

    fun createNewInspectionQuery(innerInspectionId: Long, jsonData: String, apiVersion: Int): rx.Observable<com.pushtorefresh.storio.sqlite.operations.put.PutResult> {
        return dbClient.put(
                InspectionNetworkQueryEntity.create(
                        innerInspectionId, "new_inspection", jsonData,
                        appState.userId, apiVersion
                )
        )
    }

    fun hasPendingEndInspection(innerInspectionId: Long): rx.Observable<Boolean> {
        return dbClient.getList(
                "SELECT * FROM InspectionNetworkQuery " +
                        "WHERE userId = ? " +
                        "AND isSent = 0 AND queryType = ? " +
                        "AND innerInspectionId = ?",
                InspectionNetworkQueryEntity::class.java,
                appState.userId, "end_inspection", innerInspectionId
        ).map {

            // Emits true when at least one unsent end_inspection row exists for the current user
            // and this inspection. Rows queued under another userId are not counted.
            return@map !it.isEmpty()

        }
    }

    fun hasPendingNewInspectionForm(innerInspectionId: Long): rx.Observable<Boolean> {
        return dbClient.getList(
                "SELECT * FROM InspectionNetworkQuery " +
                        "WHERE userId = ? " +
                        "AND isSent = 0 AND queryType = ? " +
                        "AND innerInspectionId = ?",
                InspectionNetworkQueryEntity::class.java,
                appState.userId, "new_inspection_form", innerInspectionId
        ).map {

            // Same unsent check as above but for new_inspection_form rows, so it returns false
            // once every such row has isSent set.
            return@map !it.isEmpty()

        }
    }
}
