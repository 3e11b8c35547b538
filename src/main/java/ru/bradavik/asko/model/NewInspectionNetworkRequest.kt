package ru.bradavik.asko.model

/**
 * Groups the inspection request, its field values and the phone state together.
 */
data class NewInspectionNetworkRequest(
    val requestModel: NewInspectionRequestModel,
    val list: List<FieldValueModel>,
    val phoneStateModel: PhoneStateModel
)
