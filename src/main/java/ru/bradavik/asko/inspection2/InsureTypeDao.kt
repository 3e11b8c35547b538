package ru.bradavik.asko.inspection2

import ru.bradavik.asko.model.InsureTypeModel
import ru.bradavik.asko.data.storage.StorIoRepository
import ru.bradavik.asko.entity.InsureTypeEntity
import rx.Observable
import rx.functions.Func1

class InsureTypeDao(private val dbClient: StorIoRepository) {

    fun deleteAllInsureTypes(): Observable<Any> {
        return dbClient.executeSql("DELETE FROM InsureType")
    }

    fun getInsureType(serviceId: Long): Observable<InsureTypeModel?> {
        // serviceId is passed as a bound argument, not spliced into the SQL.
        return dbClient.get("SELECT * FROM InsureType WHERE serviceId = ?", InsureTypeEntity::class.java, serviceId)
                .map(InsureTypeMapper)
    }

    fun insertInsureType(insureTypeModel: InsureTypeModel, serviceId: Long): Observable<com.pushtorefresh.storio.sqlite.operations.put.PutResult> {
        return dbClient.put(InsureTypeEntity.create(insureTypeModel.id, insureTypeModel.name, serviceId))
    }

    private object InsureTypeMapper : Func1<InsureTypeEntity?, InsureTypeModel?> {
        override fun call(entity: InsureTypeEntity?): InsureTypeModel? {
            // When no row matches, this gives null instead of failing. The entity supplies only id
            // and name, so the last two fields are always 0f and InsureTypeModel.kaskoType.
            return entity?.run { InsureTypeModel(insureTypeId, name, 0f, InsureTypeModel.kaskoType) }
        }
    }
}
