/*
 * Stores a service's group list as one Gson JSON string in a Form row and turns that JSON back
 * into GroupModel objects on lookup. Rows are written through FormEntity and read from the Form
 * table, and every row can be cleared at once.
 */
package ru.bradavik.asko.inspection2

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.bradavik.asko.model.GroupModel
import ru.bradavik.asko.data.storage.StorIoRepository
import ru.bradavik.asko.entity.FormEntity

class FormRepository (
    private val dbClient: StorIoRepository
) {

    fun deleteAll(): rx.Observable<Any> {
        return dbClient.executeSql("DELETE FROM Form")
    }

    fun findByServiceId(serviceId: Long): rx.Observable<List<GroupModel>> {
        return dbClient.get(
            "SELECT * FROM Form WHERE serviceId = ?", FormEntity::class.java, serviceId
        ).filter {
            // Null results from get are dropped here, so no list is emitted for them and the f!!
            // below cannot meet a null.
            return@filter (it != null)
        }.map { f ->
            val gson = Gson()
            // The type token keeps the GroupModel element type, which a plain List class would
            // lose at runtime.
            gson.fromJson<Any>(f!!.formsJson, GroupListTypeToken().type) as List<GroupModel>
        }
    }

    fun saveGroups(serviceId: Long, groups: List<GroupModel>): rx.Observable<com.pushtorefresh.storio.sqlite.operations.put.PutResult> {
        val gson = Gson()
        val formJson = gson.toJson(groups)
        return dbClient.put(FormEntity.create(serviceId, formJson))
    }

    // Carries the generic list type for deserializing the stored groups JSON
    private class GroupListTypeToken : TypeToken<List<GroupModel>>()


}
