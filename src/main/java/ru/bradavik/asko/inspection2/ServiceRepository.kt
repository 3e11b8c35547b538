/*
 * Maps between ServiceEntity rows in the Service table and ServiceModel, storing boolean flags as
 * 1 or 0 integers. Lookups go either by serviceId or, through an inner join with Inspection, by
 * the inspection that references the service. The join path drives the forcibly-canceled hint
 * flag, which saveServiceFromInspection sets and isForciblyCanceled reads.
 */
package ru.bradavik.asko.inspection2

import com.pushtorefresh.storio.sqlite.operations.put.PutResult
import ru.bradavik.asko.model.ServiceModel
import ru.bradavik.asko.data.storage.StorIoRepository
import ru.bradavik.asko.entity.ServiceEntity
import rx.Observable

class ServiceRepository(private val dbClient: StorIoRepository) {
  /**
   * Returns the Service row whose serviceId matches the serviceId stored on the given inspection.
   */
  private fun getServiceEntity(inspectionId: Long) = dbClient.get("SELECT service.* FROM Service AS service " +
    "INNER JOIN Inspection AS inspection ON inspection.serviceId = service.serviceId WHERE inspection.Id = ?",
    ServiceEntity::class.java, inspectionId)

  fun clearServices() = dbClient.executeSql("DELETE FROM Service")

  fun getService(id: Long): Observable<ServiceModel> = dbClient.get("SELECT * FROM Service WHERE serviceId = ?",
    ServiceEntity::class.java, id)
      .filter { it != null }.map {
      ServiceModel(it!!.serviceId, it.name, true, 0,
        it.allowForClient == 1, it.allowForNew == 1, it.objectNameFormula, it.serviceNameFormula)
    }

  /**
   * Only services flagged allowForNew = 1 are listed.
   */
  fun getAllServices() = dbClient.getList("SELECT services.* FROM Service as services WHERE allowForNew = 1",
    ServiceEntity::class.java)
      .map {
        it.map { ServiceModel(it.serviceId, it.name, true, 0,
        it.allowForClient == 1, it.allowForNew == 1, it.objectNameFormula, it.serviceNameFormula) }
      }

  fun isForciblyCanceled(inspectionId: Long): Observable<Boolean> = getServiceEntity(inspectionId).map { it != null && it.showHintForciblyIsCanceled == 1 }

  fun saveService(serviceModel: ServiceModel): Observable<PutResult> =
          dbClient.put(ServiceEntity.create(serviceModel.id, serviceModel.name,
            if (serviceModel.allowForClient) 1 else 0,
            if (serviceModel.allowForNew) 1 else 0,
            serviceModel.objectNameFormula, serviceModel.serviceNameFormula))

  fun serviceExists(id: Long): Observable<Boolean> {
    return dbClient.get("SELECT * FROM Service WHERE serviceId = ?",
      ServiceEntity::class.java, id)
      .map { it != null }
  }

  fun saveServiceFromInspection(inspectionId: Long): Observable<PutResult> = getServiceEntity(inspectionId)
    .map {
      it?.apply {
        // Marks the service so that isForciblyCanceled returns true for inspections linked to it.
        showHintForciblyIsCanceled = 1
      }
    }.flatMap {
      dbClient.put(it)
    }
}
