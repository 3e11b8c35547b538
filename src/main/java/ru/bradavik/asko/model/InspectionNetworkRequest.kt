/*
 * Bundles an inspection request, its field values and phone state together.
 */
package ru.bradavik.asko.model

data class InspectionNetworkRequest(
    val requestModel: InspectionRequestModel,
    val list: List<FieldValueModel>,
    val phoneStateModel: PhoneStateModel
)
