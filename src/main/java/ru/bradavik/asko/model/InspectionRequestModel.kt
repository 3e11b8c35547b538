/*
 * Holds mutable request state for one inspection, with nested object, car-document and insured
 * sub-models whose references never change. reset clears the chosen type, service, company, car
 * documents and insured persons in place, and leaves inspectionId, uuid, autoModel and
 * objectRequestModel as they were. validationError returns a message for the first missing
 * required input, or null.
 */
package ru.bradavik.asko.model

data class InspectionRequestModel(
    var inspectionId: Long = 0,
    var insureTypeId: Long = 0,
    var serviceModel: ServiceModel? = null,
    var companyId: Long = 0,
    var autoModel: AutoModel? = null,
    val objectRequestModel: InsureTypeObjectRequestModel = InsureTypeObjectRequestModel(),
    val carDocumentsModel: CarDocumentsModel = CarDocumentsModel(),
    val insuredModel: InsuredRequestModel = InsuredRequestModel(),
    var interfaceType: String = "kasko",
    var uuid: String = ""
) {
    fun reset() {
        insureTypeId = 0
        serviceModel = null
        companyId = 0

        // The nested models are val, so reset clears their fields instead of replacing them, and
        // every holder of the same carDocumentsModel sees the change.
        carDocumentsModel.carRequestModel = null
        carDocumentsModel.vin = ""
        carDocumentsModel.vehiclePassport = ""
        carDocumentsModel.year = 0
        carDocumentsModel.registrationNumber = ""
        carDocumentsModel.vehiclePassportPathFile = ""
        carDocumentsModel.vinPathFile = ""

        insuredModel.insuredModel = PersonModel()
        insuredModel.ownerModel = null
        interfaceType = "kasko"
    }

    // Message for the first missing required field, or null when nothing is missing
    val validationError: String?
        get() = if (carDocumentsModel.registrationNumber.isNullOrEmpty() && carDocumentsModel.vin.isNullOrEmpty()) {
            "Необходимо заполнить рег.номер или vin"
        } else if (interfaceType == InsureTypeModel.osagoType && insuredModel.policyModel.contactNumber.isNullOrEmpty()) {
            "Необходимо заполнить номер полиса"
        } else {
            null
        }
}
