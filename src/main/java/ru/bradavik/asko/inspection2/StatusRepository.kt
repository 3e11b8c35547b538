/*
 * Persists status definitions for each service and reads them back as a StatusModel list, as a map
 * keyed by serviceId, or as the feature list of one alias. saveStatuses flattens each
 * SimpleStatusModel into a StatusEntity, replaces null strings with empty ones and stores
 * defaultFeatures as Gson JSON. getAliases decodes that JSON back into a list of strings. The list
 * mapper and the map mapper build the same StatusModel values, with id 0 and an empty third field.
 */
package ru.bradavik.asko.inspection2

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pushtorefresh.storio.sqlite.operations.put.PutResults
import ru.bradavik.asko.data.storage.StorIoRepository
import ru.bradavik.asko.entity.StatusEntity
import ru.bradavik.asko.model.SimpleStatusModel
import ru.bradavik.asko.model.StatusModel
import rx.Observable
import rx.functions.Func1

class StatusRepository(private val dbClient: StorIoRepository) {


    fun clearStatuses(): Observable<Any> {
        // Removes status rows for every service, not only one.
        return dbClient.executeSql("DELETE FROM Status")
    }


    fun getStatusMap(): Observable<Map<Long, MutableList<StatusModel>>> {
        // StatusGroupMapper groups the rows by serviceId and keeps query order inside each group.
        return dbClient.getList("SELECT * FROM Status", StatusEntity::class.java).map(StatusGroupMapper)
    }

    /**
     * Returns the decoded feature list of the row that matches both serviceId and alias, or an
     * empty list when the entity is null.
     */
    fun getAliases(serviceId: Long, alias: String): Observable<List<String>> {
        return dbClient.get("SELECT * FROM Status WHERE serviceId = ? AND alias = ?",
                StatusEntity::class.java, serviceId, alias)
                .map(StatusAliasesMapper)
    }

    fun getStatuses(serviceId: Long): Observable<MutableList<StatusModel>> {
        return dbClient.getList("SELECT * FROM Status WHERE serviceId = ?", StatusEntity::class.java, serviceId).map(StatusListMapper)
    }

    fun saveStatuses(statuses: MutableList<SimpleStatusModel>, serviceId: Long): Observable<PutResults<StatusEntity>> {

        // One Gson instance serialises the features of every item in the batch.
        val gson = Gson()

        val entities = statuses.map {
            // Arguments are positional: short, description, title, serviceId, four colours, then
            // the features JSON. The title is the only string passed through without orEmpty.
            StatusEntity.create(it.short.orEmpty(),
                    it.description.orEmpty(),
                    it.title,
                    serviceId,
                    it.shortColor.orEmpty(),
                    it.descriptionColor.orEmpty(),
                    it.listShortColor.orEmpty(),
                    it.listDescriptionColor.orEmpty(),
                    gson.toJson(it.defaultFeatures))
        }


        return dbClient.putList(entities)
    }

    private object StatusListMapper : Func1<List<StatusEntity>, MutableList<StatusModel>> {
        override fun call(t: List<StatusEntity>): MutableList<StatusModel> {
            // Puts the entity name in the second parameter and the alias in the fourth; the id 0
            // and the empty third string are fixed for every model.
            return t.map { StatusModel(0, it.name, "", it.alias, it.description, it.shortColor, it.descriptionColor, it.listShortColor, it.listDescriptionColor) }.toMutableList()
        }
    }

    /**
     * The anonymous subclass keeps the generic List<String> type at runtime, so Gson can read a
     * typed list despite erasure.
     */
    private class StringListTypeToken : TypeToken<List<String>>() {}

    private object StatusAliasesMapper : Func1<StatusEntity?, List<String>> {
        override fun call(t: StatusEntity?): List<String> {
            // A null entity yields emptyList(), and a found entity yields its featuresJson decoded
            // as strings.
            return t?.let { Gson().fromJson<Any>(it.featuresJson, StringListTypeToken().type) as List<String> } ?: emptyList()
        }
    }

    private object StatusGroupMapper : Func1<List<StatusEntity>, MutableMap<Long, MutableList<StatusModel>>> {
        /**
         * Example: rows with serviceIds 5, 7, 5 produce {5: [first, third], 7: [second]}, and each
         * list keeps row order.
         */
        override fun call(t: List<StatusEntity>): MutableMap<Long, MutableList<StatusModel>> {
            val list = mutableMapOf<Long, MutableList<StatusModel>>()
            t.forEach {
                val model = StatusModel(0, it.name, "", it.alias, it.description, it.shortColor, it.descriptionColor, it.listShortColor, it.listDescriptionColor)
                // The bucket is created the first time a serviceId appears, so the add below
                // always has a list to append to.
                if (list[it.serviceId] == null) {
                    list[it.serviceId] = mutableListOf()
                }
                list[it.serviceId]?.add(model)

            }
            return list
        }

    }
}
