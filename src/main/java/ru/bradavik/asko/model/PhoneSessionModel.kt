/*
 * Pairs session data with a phone number as a BaseModel subtype.
 */
package ru.bradavik.asko.model

class PhoneSessionModel(
    val sessionDataModel: SessionDataModel,
    val phone: String
) : BaseModel()
