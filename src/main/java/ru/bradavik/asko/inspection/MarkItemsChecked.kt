/*
 * Stores the given process results as the inspection's process files and flags each matching
 * process as ready. It then returns the same inspection.
 */
package ru.bradavik.asko.inspection

import rx.functions.Func1
import ru.bradavik.asko.model.InspectionDynamicModel
import ru.bradavik.asko.model.ProcessResultModel

internal class MarkItemsChecked(private val inspection: InspectionDynamicModel) : Func1<List<ProcessResultModel>, InspectionDynamicModel> {
    override fun call(items: List<ProcessResultModel>): InspectionDynamicModel {
        inspection.processFiles = items.toMutableList()
        for (item in items) {
            // Processes are looked up by processType. A result whose type has no process is
            // skipped by the safe call.
            val process = inspection.processes.get(item.processType)
            process?.isReady = true
        }
        return inspection
    }
}
