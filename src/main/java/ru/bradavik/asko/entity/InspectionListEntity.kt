/*
 * Pairs an inspection id with its JSON text, built empty or filled through create.
 */
package ru.bradavik.asko.entity

data class InspectionListEntity(
    var id: Long?,
    var inspectionId : Long,
    var inspectionJson : String
) {

    constructor() : this(null, 0L, "")

    companion object {

        // Starts from the empty instance, leaves id null and sets both inspection fields.
        fun create(inspectionId:Long, inspectionJson:String) : InspectionListEntity{
            val inspectionListEntity =  InspectionListEntity()
            inspectionListEntity.id = null
            inspectionListEntity.inspectionId = inspectionId
            inspectionListEntity.inspectionJson = inspectionJson
            return inspectionListEntity
        }
    }

}
