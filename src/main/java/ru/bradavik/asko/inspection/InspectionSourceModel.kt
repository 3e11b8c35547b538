/*
 * Pairs an inspection id with a flag saying whether it refers to an unsent inspection.
 */
package ru.bradavik.asko.inspection

data class InspectionSourceModel(val inspectionId: Long, val isUnsentInspection: Boolean)
