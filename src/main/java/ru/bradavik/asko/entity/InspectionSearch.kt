/*
 * Holds a nullable inspection id and a nullable searchTest string.
 */
package ru.bradavik.asko.entity

data class InspectionSearch (
    var inspectionId: Long? = null,
    var searchTest: String? = null
)
