/*
 * Holds an insure type id with its name and service id, built empty or filled through create.
 */
package ru.bradavik.asko.entity

data class InsureTypeEntity(
    var id: Long? = null,
    var insureTypeId : Long,
    var name : String,
    var serviceId : Long
) {

    /**
     * The no-argument constructor passes zero ids and an empty name.
     */
    constructor() : this(null, 0L, "", 0L)

    companion object {

        fun create(insureTypeId:Long, name:String, serviceId:Long) : InsureTypeEntity {
            val insureTypeEntity =  InsureTypeEntity()
            insureTypeEntity.id = null
            insureTypeEntity.insureTypeId = insureTypeId
            insureTypeEntity.name = name
            insureTypeEntity.serviceId = serviceId
            return insureTypeEntity
        }
    }

}
