/*
 * Stores each service's feature list as a JSON array of strings in the ServiceFeature table, keyed
 * by serviceId, and decodes it with Gson on read.
 */
package ru.bradavik.asko.inspection2

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pushtorefresh.storio.sqlite.operations.put.PutResult
import ru.bradavik.asko.data.storage.StorIoRepository
import ru.bradavik.asko.entity.ServiceFeatureEntity
import rx.Observable

class ServiceFeatureRepository(private val dbClient: StorIoRepository) {
  fun clearFeatures() = dbClient.executeSql("DELETE FROM ServiceFeature")

  /**
   * Builds a map from serviceId to its decoded feature list; if two rows share a serviceId, the
   * later one in query order replaces the earlier.
   */
  fun getAllFeatures() = dbClient.getList("SELECT * FROM ServiceFeature ", ServiceFeatureEntity::class.java).map {
    val res = mutableMapOf<Long, List<String>>()
    var features = emptyList<String>()
    it.forEach {
      features = Gson().fromJson(it.featuresJson, object : TypeToken<List<String>>() {}.type)
      res[it.serviceId] = features
    }
    res
  }

  fun getFeatures(serviceId: Long) = dbClient.get("SELECT * FROM ServiceFeature WHERE serviceId = ?",
    ServiceFeatureEntity::class.java, serviceId)
    .map {
      // A service with no stored row yields an empty list instead of null.
      if (it == null) emptyList<String>()
      else Gson().fromJson(it.featuresJson, object : TypeToken<List<String>>() {}.type)
    }

  fun saveFeatures(serviceId: Long, features: List<String>): Observable<PutResult> {
    val json = Gson().toJson(features)

    return dbClient.put(ServiceFeatureEntity.create(serviceId, json))
  }
}
