/*
 * Builds the offline InspectionDynamicModel once the feature list arrives, drawing on values held
 * by its StatusFlatMapper and that mapper's combiner. It asks the repository for the process name
 * and the object name, and copies completion flags onto the process models. It then packs the id,
 * status, names, processes keyed by type, files, groups, service, company, features and params
 * into one model marked unsent and offline.
 */
package ru.bradavik.asko.inspection2

import rx.functions.Func1
import ru.bradavik.asko.model.InspectionDynamicModel
import ru.bradavik.asko.model.NameModel
import ru.bradavik.asko.model.ObjectModel
import ru.bradavik.asko.model.StatusModel

internal class InspectionAssembler(
    private val flatMapper: StatusFlatMapper,
    private val statusModel: StatusModel
) : Func1<List<String>, InspectionDynamicModel> {

    override fun call(features: List<String>): InspectionDynamicModel {
        val combiner = flatMapper.combiner
        val processName = combiner.repository.buildProcessName(flatMapper.dynamicGroups, flatMapper.serviceModel.formulaName, flatMapper.formFieldValues)
        val objectName = combiner.repository.getNewInspectionName(flatMapper.serviceModel, flatMapper.objectModel)
        // Copy the completion state of every matching entry onto its process
        for (process in flatMapper.processes.associate { it.processType to it }.values) {
            flatMapper.processesIsCompleted
                .filter { it.processType == process.processType }
                .forEach { process.completed = it.state.completed }
        }
        val inspectionId = combiner.inspectionDetails.inspectionId
        val nameModel = NameModel(name = processName)
        val objectModel = ObjectModel(0L, objectName, type = ObjectModel.defaultType)
        val processMap = flatMapper.processes.associate { it.processType to it }
        val model = InspectionDynamicModel(
            inspectionId, false, true, false, flatMapper.offlineMoment, null, null,
            statusModel, nameModel, objectModel, processMap, flatMapper.processResultFiles, flatMapper.dynamicGroups,
            flatMapper.serviceModel, combiner.inspectionDetails.profile?.company,
            features = features, params = combiner.params
        )
        model.isSent = false
        model.isOffline = true
        return model
    }
}
