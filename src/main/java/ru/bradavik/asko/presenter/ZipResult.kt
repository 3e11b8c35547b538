/*
 * Pairs a loaded inspection with its allowed features in one emission.
 */
package ru.bradavik.asko.presenter

import ru.bradavik.asko.model.InspectionDynamicModel

data class ZipResult(
    val inspectionDynamicModel: InspectionDynamicModel,
    val features: List<String>
)
