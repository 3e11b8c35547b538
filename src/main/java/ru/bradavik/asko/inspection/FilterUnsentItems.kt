/*
 * Strips hidden entries from a dynamic inspection in place and returns the same object. Later
 * steps therefore see only visible processes and visible required steps.
 */
package ru.bradavik.asko.inspection

import rx.functions.Func1
import ru.bradavik.asko.model.InspectionDynamicModel

internal object FilterUnsentItems : Func1<InspectionDynamicModel, InspectionDynamicModel> {
    override fun call(inspection: InspectionDynamicModel): InspectionDynamicModel {
        return removeHiddenItems(inspection)
    }

    // Drops hidden processes and hidden steps of every process file.
    private fun removeHiddenItems(inspection: InspectionDynamicModel): InspectionDynamicModel {
        val map = inspection.processes
        // Builds a new mutable map rather than removing entries from the old one. For example,
        // processes {A: visible, B: hidden} become {A}.
        inspection.processes = map.filter { !it.value.isHidden }.toMutableMap()
        for (processFile in inspection.processFiles) {
            val iterable = processFile.requiredSteps
            val list = iterable.filter { !it.isHidden }
            // Each process file gets a filtered copy of its required steps. A list whose steps are
            // all hidden becomes empty.
            processFile.requiredSteps = list
        }
        return inspection
    }
}
