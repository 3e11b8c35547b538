/*
 * Persists per-service no-delete warnings as Gson JSON in the ServiceNoDeleteWarning table and
 * turns them back into NoDeleteWarningModel objects, with every method returning a reactive result
 * from the StorIoRepository client.
 */
package ru.bradavik.asko.inspection2

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pushtorefresh.storio.sqlite.operations.put.PutResult
import ru.bradavik.asko.model.NoDeleteWarningModel
import ru.bradavik.asko.data.storage.StorIoRepository
import ru.bradavik.asko.entity.ServiceNoDeleteWarning
import rx.Observable

class NoDeleteWarningRepository(private val dbClient: StorIoRepository) {
  fun clearNoDeleteWarnings() = dbClient.executeSql("DELETE FROM ServiceNoDeleteWarning")

  fun getNoDeleteWarning(serviceId: Long) = dbClient.get("SELECT * FROM ServiceNoDeleteWarning WHERE serviceId = ?",
    ServiceNoDeleteWarning::class.java, serviceId)
    .map {
      // A missing row stays null downstream rather than reaching the JSON parse, so subscribers
      // must handle a null model.
      if (it == null) null
      else Gson().fromJson<NoDeleteWarningModel>(it.warningJson, object : TypeToken<NoDeleteWarningModel>() {}.type)
    }

  fun saveNoDeleteWarning(serviceId: Long, noDeleteWarning: NoDeleteWarningModel): Observable<PutResult> {
    val json = Gson().toJson(noDeleteWarning)
    return dbClient.put(ServiceNoDeleteWarning.create(serviceId, json))
  }
}
