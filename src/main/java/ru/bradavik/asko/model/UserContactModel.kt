package ru.bradavik.asko.model

/**
 * User Contact model
 *
 * @property number phone number
 * @property firstName first name
 * @property secondName second name
 * @property middleName middle name
 */
data class UserContactModel(
    val number: String,
    val firstName: String,
    val secondName: String,
    val middleName: String
)
