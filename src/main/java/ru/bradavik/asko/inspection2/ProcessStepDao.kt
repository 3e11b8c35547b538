/*
 * Persists step definitions and form layouts for each process type in SQLite through StorIO, and
 * reads them back for an inspection. Lists of InstructionModel, HelpModel and GroupModel are
 * written as Gson JSON strings and parsed again on read, and flags are stored as 1 or 0 integers.
 * In saveProcesses, each process first gets a ProcessForm row, and the inserted id of that row is
 * then written into the ProcessStep row for the process. Reads locate a ProcessStep row by joining
 * on Inspection.serviceId and processType, drop null results and decode the stored JSON.
 */
package ru.bradavik.asko.inspection2

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.bradavik.asko.model.GroupModel
import ru.bradavik.asko.model.HelpModel
import ru.bradavik.asko.model.InstructionModel
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.data.storage.StorIoRepository
import ru.bradavik.asko.entity.ProcessFormEntity
import ru.bradavik.asko.entity.ProcessStep
import rx.Observable
import rx.functions.Func1

class ProcessStepDao(private val dbClient: StorIoRepository) {

    /**
     * Turns the booleans into 1 or 0 and the steps and helps lists into JSON, then puts one
     * ProcessStep row. The arguments go to ProcessStep.create by position, so their order must
     * match that factory exactly.
     */
    private fun insertProcessSteps(
        inspectionId: Long,
        processType: String,
        name: String,
        multi: Boolean,
        steps: List<InstructionModel>,
        icon: String?,
        ord: Int,
        gpsDemand: String,
        gpsDemandTimeout: Int,
        gpsDemandError: String,
        needGps: Boolean,
        showHideHelp: Boolean,
        hideHelp: Boolean,
        helps: List<HelpModel>,
        durationMaxSecs: Long,
        nameFormula: String,
        processFormId: Long,
        description: String,
        durationAvgSecs: Long,
        multiAddDescription: String,
        addingDescription: String,
        endedTooltipFirst: String,
        endedTooltipMore: String,
        hidden: Boolean
    ): Observable<com.pushtorefresh.storio.sqlite.operations.put.PutResult> {
        val gson = Gson()
        // The list readers decode this string as List<InstructionModel>, so the serialized shape
        // must stay compatible with that type.
        val stepsJson = gson.toJson(steps)
        val helpsJson = gson.toJson(helps)
        return dbClient.put(
            ProcessStep.create(
                inspectionId,
                processType,
                name,
                if (multi) 1 else 0,
                stepsJson,
                icon,
                ord,
                gpsDemand,
                gpsDemandTimeout,
                gpsDemandError,
                if (needGps) 1 else 0,
                if (showHideHelp) 1 else 0,
                if (hideHelp) 1 else 0,
                helpsJson,
                durationMaxSecs,
                nameFormula,
                processFormId,
                description,
                durationAvgSecs,
                multiAddDescription,
                addingDescription,
                endedTooltipFirst,
                endedTooltipMore,
                if (hidden) 1 else 0
            )
        )
    }

    fun deleteAllSteps(): Observable<Any> {
        // merge subscribes to both deletes without ordering them, completes only after both have
        // completed, and ends with the first error from either one.
        return Observable.merge(
            dbClient.executeSql("DELETE FROM ProcessStep"),
            dbClient.executeSql("DELETE FROM ProcessForm")
        )
    }

    /**
     * The query goes from the inspection, through its InspectionProcess row with the given hash,
     * to the step row of the same serviceId and processType. When nothing matches, the filter lets
     * no item through, so the subscriber gets no list and no error.
     */
    fun getStepsForInspectionProcess(inspectionId: Long, innerProcessHash: String): Observable<List<InstructionModel>> {
        return dbClient
            .get(
                "SELECT processStep.* FROM Inspection AS inspection INNER JOIN InspectionProcess AS inspectionProcess ON inspection.id = inspectionProcess.innerInspectionId INNER JOIN ProcessStep AS processStep ON processStep.serviceId = inspection.serviceId AND inspectionProcess.processType = processStep.processType WHERE inspection.Id = ? AND inspectionProcess.innerProcessHash = ?",
                ProcessStep::class.java,
                inspectionId,
                innerProcessHash
            )
            .filter(StepPresenceFilter)
            .map(InstructionListMapper)
    }

    /**
     * Same join as above, but keyed only by the process hash, so the inspection is found through
     * InspectionProcess rather than passed in.
     */
    fun getStepsForProcess(innerProcessHash: String): Observable<List<InstructionModel>> {
        return dbClient
            .get(
                "SELECT processStep.* FROM ProcessStep AS processStep INNER JOIN Inspection AS inspection ON processStep.serviceId = inspection.serviceId INNER JOIN InspectionProcess AS inspectionProcess ON inspectionProcess.innerInspectionId = inspection.id AND inspectionProcess.processType = processStep.processType WHERE inspectionProcess.innerProcessHash = ?",
                ProcessStep::class.java,
                innerProcessHash
            )
            .filter(ProcessStepPresenceFilter)
            .map(ProcessStepListMapper)
    }

    /**
     * Matches on processType alone, with no inspection or service condition, and returns only the
     * instructions that are not hidden.
     */
    fun getVisibleStepsForProcess(processType: String): Observable<List<InstructionModel>> {
        return dbClient
            .get(
                "SELECT processStep.* FROM ProcessStep AS processStep WHERE processStep.processType = ?",
                ProcessStep::class.java,
                processType
            )
            .filter(StepTypePresenceFilter)
            .map(VisibleStepMapper)
    }

    /**
     * The form row is returned only if the inspection's service has a ProcessStep of that
     * processType. The form itself is matched on processType alone. There is no null filter here,
     * because the mapper turns a missing row into an empty list.
     */
    fun getFormGroups(inspectionId: Long, processType: String): Observable<List<GroupModel>> {
        return dbClient
            .get(
                "SELECT processForm.* FROM Inspection AS inspection INNER JOIN ProcessStep AS processStep ON processStep.serviceId = inspection.serviceId INNER JOIN ProcessForm As processForm ON processForm.processType = processStep.processType WHERE inspection.id = ? AND processForm.processType = ?",
                ProcessFormEntity::class.java,
                inspectionId,
                processType
            )
            .map(FormGroupListMapper)
    }

    /**
     * Returns every raw step row for the inspection's service, with the JSON still undecoded.
     */
    fun getStepsForInspection(inspectionId: Long): Observable<List<ProcessStep>> {
        return dbClient
            .getList(
                "SELECT processStep.* FROM ProcessStep AS processStep INNER JOIN Inspection AS inspection ON inspection.serviceId = processStep.serviceId WHERE inspection.id = ?",
                ProcessStep::class.java,
                inspectionId
            )
    }

    /**
     * Emits true only when a row exists and its hideHelp is 1. A missing row, or any other
     * hideHelp value, gives false.
     */
    fun hasSteps(processType: String): Observable<Boolean> {
        return dbClient
            .get("SELECT * FROM ProcessStep WHERE processType = ?", ProcessStep::class.java, processType)
            .map(ActiveStepMapper)
    }

    /**
     * Reads the row for processType, overwrites both flags and writes the row back. A missing row
     * emits false and writes nothing.
     */
    fun updateStepFlags(hideHelp: Boolean, showHideHelp: Boolean, processType: String): Observable<Boolean> {
        return dbClient.get("SELECT * FROM ProcessStep WHERE processType = ?", ProcessStep::class.java, processType)
            .map { processStepEntity: ProcessStep? ->
                if (processStepEntity == null) return@map false
                processStepEntity?.hideHelp = if (hideHelp) 1 else 0
                processStepEntity?.showHideHelp = if (showHideHelp) 1 else 0
                // toBlocking().first() finishes the put before true is emitted, and it runs on the
                // thread that delivers the read result.
                dbClient.put(processStepEntity).toBlocking().first()
                true
            }
    }

    /**
     * Drops the null that get emits for no match, so the mapper after it can dereference the row.
     */
    private object StepPresenceFilter : Func1<ProcessStep?, Boolean?> {
        override fun call(stepEntity: ProcessStep?): Boolean {
            return stepEntity != null
        }
    }

    private object InstructionListMapper : Func1<ProcessStep?, List<InstructionModel>> {
        override fun call(stepEntity: ProcessStep?): List<InstructionModel> {
            val gson = Gson()
            // Relies on the preceding filter for the !!. The TypeToken gives Gson the generic list
            // type, so the elements come back as InstructionModel objects rather than maps.
            return gson.fromJson(stepEntity!!.stepsJson, object : TypeToken<List<InstructionModel?>?>() {}.type)
        }
    }

    private object ProcessStepPresenceFilter : Func1<ProcessStep?, Boolean?> {
        override fun call(stepEntity: ProcessStep?): Boolean {
            return stepEntity != null
        }
    }

    private object ProcessStepListMapper : Func1<ProcessStep?, List<InstructionModel>> {
        override fun call(stepEntity: ProcessStep?): List<InstructionModel> {
            val gson = Gson()
            // Depends on ProcessStepPresenceFilter in the same way that InstructionListMapper
            // depends on StepPresenceFilter.
            return gson.fromJson(stepEntity!!.stepsJson, object : TypeToken<List<InstructionModel?>?>() {}.type)
        }
    }

    private object StepTypePresenceFilter : Func1<ProcessStep?, Boolean?> {
        override fun call(stepEntity: ProcessStep?): Boolean {
            return stepEntity != null
        }
    }

    private object VisibleStepMapper : Func1<ProcessStep?, List<InstructionModel>> {
        override fun call(stepEntity: ProcessStep?): List<InstructionModel> {
            val gson = Gson()
            val all = gson.fromJson<List<InstructionModel>>(
                stepEntity!!.stepsJson,
                object : TypeToken<List<InstructionModel?>?>() {}.type
            )
            val list: MutableList<InstructionModel> = ArrayList()
            for (instructionModel in all) {
                // Keeps the original order. For example, three instructions whose second one is
                // hidden produce a list of the first and third.
                if (!instructionModel.isHidden) {
                    list.add(instructionModel)
                }
            }
            return list
        }
    }

    private object FormGroupListMapper : Func1<ProcessFormEntity?, List<GroupModel>> {
        override fun call(entity: ProcessFormEntity?): List<GroupModel> {
            // A missing form row becomes an empty list, so getFormGroups still emits an item.
            return if (entity == null) {
                emptyList()
            } else Gson().fromJson(entity.formJson, object : TypeToken<List<GroupModel?>?>() {}.type)
        }
    }

    private object ActiveStepMapper : Func1<ProcessStep?, Boolean?> {
        override fun call(stepEntity: ProcessStep?): Boolean {
            return stepEntity?.hideHelp == 1
        }
    }

    private object ProcessFormIdMapper : Func1<com.pushtorefresh.storio.sqlite.operations.put.PutResult, Long?> {
        override fun call(result: com.pushtorefresh.storio.sqlite.operations.put.PutResult): Long? {
            // insertedId is nullable. saveProcesses replaces null with 0 before storing it as
            // processFormId.
            return result.insertedId()
        }
    }

    fun saveProcesses(
        inspectionId: Long,
        processes: List<ProcessModel>,
        steps: Map<String, List<InstructionModel>>
    ): Observable<com.pushtorefresh.storio.sqlite.operations.put.PutResult> {
        // flatMap runs the writes for each process as a separate inner stream and merges their
        // results, so the step PutResults can arrive in any order across processes. Each step row
        // is still written only after its own form put has emitted. needGps is derived as
        // gpsDemand != "none": "none" stores 0 and any other value stores 1.
        return Observable.from(processes)
            .flatMap<com.pushtorefresh.storio.sqlite.operations.put.PutResult> { process: ProcessModel ->
                val processSteps = steps[process.processType] ?: listOf()
                val gson = Gson()
                val formGroupJson: String = gson.toJson(process.forms)
                // This put must emit before the step insert runs, because its inserted id becomes
                // the step's processFormId, with 0 when no id is returned.
                dbClient.put(ProcessFormEntity.Factory.create(process.processType, formGroupJson))
                    .map(ProcessFormIdMapper)
                    .flatMap { processFormId: Long? ->
                        insertProcessSteps(
                            inspectionId,
                            process.processType,
                            process.name,
                            process.isMulti,
                            processSteps,
                            process.icon,
                            process.ord,
                            process.gpsDemand,
                            process.gpsDemandTimeoutMsec,
                            process.gpsDemandError,
                            process.gpsDemand != "none",
                            process.showHideHelp,
                            process.hideHelp,
                            process.helps,
                            process.durationMaxSecs,
                            process.nameFormula,
                            processFormId ?: 0,
                            process.description,
                            process.durationAvgSecs,
                            process.multiAddDescription,
                            process.addingDescription,
                            process.endedTooltipFirst,
                            process.endedTooltipMore,
                            process.isHidden
                        )
                    }
            }
    }
}
