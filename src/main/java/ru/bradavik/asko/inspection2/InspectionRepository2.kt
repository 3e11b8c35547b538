/*
 * Reads and writes the local SQLite store behind inspections through StorIoRepository, and turns
 * stored JSON network queries into the models the screens show. Most readers start from a local
 * (inner) inspection id and pull rows from InspectionNetworkQuery and
 * InspectionProcessNetworkQuery by queryType. They decode those rows with Gson and merge them with
 * form, step and status data from the other repositories, mostly by zipping RxJava 1 Observables.
 * loadProcessFiles rebuilds each process's steps and files by following chains of re-created
 * processes, and buildProcessModels derives per-step-type completion flags. Several helpers block
 * on nested Observables inside zip functions, so those queries run on the subscriber's thread.
 * Server ids and inner ids are mapped to each other through the Inspection table, with 0 standing
 * for no row.
 */
package ru.bradavik.asko.inspection2

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pushtorefresh.storio.sqlite.operations.put.PutResult
import ru.bradavik.asko.model.CompanyModel
import ru.bradavik.asko.model.CompleteProcessNetworkRequest
import ru.bradavik.asko.model.FieldValueModel
import ru.bradavik.asko.model.GroupModel
import ru.bradavik.asko.model.HelpModel
import ru.bradavik.asko.model.InspectionDynamicModel
import ru.bradavik.asko.model.InspectionHashModel
import ru.bradavik.asko.model.InspectionModel
import ru.bradavik.asko.model.InspectionNetworkRequest
import ru.bradavik.asko.model.InsureObjectModel
import ru.bradavik.asko.model.InstructionModel
import ru.bradavik.asko.model.InsureTypeModel
import ru.bradavik.asko.model.NewProcessNetworkRequest
import ru.bradavik.asko.model.NextInstructionAfterMultiStepNetworkQuery
import ru.bradavik.asko.model.MediaFileModel
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.model.ProcessResultModel
import ru.bradavik.asko.model.ServiceModel
import ru.bradavik.asko.model.StatusModel
import ru.bradavik.asko.model.StepModel
import ru.bradavik.asko.data.storage.StorIoRepository
import ru.bradavik.asko.entity.CompanyEntity
import ru.bradavik.asko.entity.Inspection
import ru.bradavik.asko.entity.InspectionDetailEntity
import ru.bradavik.asko.entity.InspectionListEntity
import ru.bradavik.asko.entity.InspectionNetworkQueryEntity
import ru.bradavik.asko.entity.InspectionProcessEntity
import ru.bradavik.asko.entity.InspectionProcessNetworkQuery
import ru.bradavik.asko.entity.ProcessFormEntity
import ru.bradavik.asko.entity.ProcessStep
import ru.bradavik.asko.entity.UnSentFile
import ru.bradavik.asko.preferences.AppPreferences
import ru.bradavik.asko.ui.fields.FormField
import rx.Observable
import rx.functions.Func2
import rx.functions.Func4
import rx.functions.Func8
import rx.functions.Func9
import rx.functions.FuncN
import java.util.Date

/**
 * Keeps no fields beyond these dependencies: every method builds a new Observable, and mutable
 * state lives only in the model objects that those Observables return or mutate, such as form
 * fields filled by attachFormsToGroups.
 */
class InspectionRepository2(
  private val dbClient: StorIoRepository,
  private val companyRepository: CompanyRepository,
  private val serviceRepository: ServiceRepository,
  private val insureTypeRepository: InsureTypeDao,
  internal val inspectionProcessRepository: InspectionProcessRepository,
  internal val processStepRepository: ProcessStepDao,
  private val formRepository: FormRepository,
  private val statusRepository: StatusRepository,
  private val appState: AppPreferences,
  serviceFeatureRepository: ServiceFeatureRepository,
  private val noDeleteWarningRepository: NoDeleteWarningRepository
) {

  /**
   * Picks the file-bearing queries (unsent_file, video_step, video_step_meta) of one inspection.
   * The joins through InspectionProcess and ProcessStep exist to order rows by step ord. One
   * processType can match several ProcessStep rows, so GROUP BY query id folds that fan-out back
   * to one row per query.
   */
  private fun getInstructionQueries(
    inspectionId: Long
  ): Observable<List<InspectionProcessNetworkQuery>> {
    return this.dbClient.getList(
      "SELECT inspectionProcessNetworkQuery.* FROM InspectionProcessNetworkQuery AS " +
          "inspectionProcessNetworkQuery INNER JOIN InspectionProcess AS inspectionProcess " +
          "ON inspectionProcess.innerProcessHash = " +
          "inspectionProcessNetworkQuery.innerProcessHash " +
          "INNER JOIN ProcessStep AS processStep ON processStep.processType = " +
          "inspectionProcess.processType " +
          "WHERE inspectionProcessNetworkQuery.innerInspectionId = ? AND (" +
          "   inspectionProcessNetworkQuery.queryType = ? OR" +
          "    inspectionProcessNetworkQuery.queryType = ? OR" +
          "    inspectionProcessNetworkQuery.queryType = ?" +
          ") GROUP BY inspectionProcessNetworkQuery.id ORDER BY processStep.ord",
      InspectionProcessNetworkQuery::class.java,
      inspectionId,
      "unsent_file",
      "video_step",
      "video_step_meta"
    )

  }

  /**
   * Finds the inspection's new_inspection query, reads companyId from its JSON request and
   * resolves it through CompanyRepository. With no such query it emits a single null, and
   * getUnSentInspection and getCompanyName let their chains continue past that null.
   */
  private fun getCompany(
    innerInspectionId: Long
  ): Observable<CompanyModel?> {
    return this.dbClient.get(
      "SELECT * FROM InspectionNetworkQuery WHERE innerInspectionId = ? " +
          "and queryType = ?",
      InspectionNetworkQueryEntity::class.java,
      innerInspectionId,
      "new_inspection"
    ).flatMap { result ->
      if (result !== null) {
        val query: InspectionNetworkRequest =
          Gson().fromJson(result.queryJsonData, InspectionNetworkRequest::class.java)
        this.companyRepository.getCompany(query.requestModel.companyId)
      } else Observable.just(null)
    }
  }

  /**
   * Does the same new_inspection lookup as getCompany, but resolves the company against the local
   * Company table and emits only its logoIcon. The map step reads the entity without a null check,
   * so it expects the query row to exist.
   */
  private fun getCompanyIcon(innerInspectionId: Long): Observable<String> =
    this.dbClient.get(
      "SELECT * FROM InspectionNetworkQuery WHERE innerInspectionId = ? AND " +
          "queryType = 'new_inspection'",
      InspectionNetworkQueryEntity::class.java,
      innerInspectionId
    ).map { entity ->
      Gson().fromJson(entity.queryJsonData, InspectionNetworkRequest::class.java).requestModel.companyId
    }.flatMap { companyId ->
      this.dbClient.get(
        "SELECT * FROM Company WHERE companyId = ?",
        CompanyEntity::class.java,
        companyId
      ).map { it.logoIcon }
    }

  /**
   * Lists the next_instruction_after_multi results recorded for one process of one inspection;
   * isProcessCompleted matches their instructionHash against an instruction.
   */
  internal fun getMultiStepResults(
    innerInspectionId: Long, innerProcessHash: String
  ): Observable<List<InspectionProcessNetworkQuery>> {
    return this.dbClient.getList(
      "SELECT * FROM InspectionProcessNetworkQuery WHERE " +
          "innerInspectionId = ? AND innerProcessHash = ? AND " +
          "queryType = ?",
      InspectionProcessNetworkQuery::class.java,
      innerInspectionId,
      innerProcessHash,
      "next_instruction_after_multi"
    )
  }

  /**
   * Takes offlineMoment from the first InspectionNetworkQuery row of the inspection, whatever its
   * queryType; a null row gives an empty string.
   */
  private fun getOfflineMoment(innerInspectionId: Long): Observable<String> {
    return this.dbClient.get(
      "SELECT * FROM InspectionNetworkQuery WHERE innerInspectionId = ?",
      InspectionNetworkQueryEntity::class.java,
      innerInspectionId
    ).map { it?.offlineMoment ?: "" }
  }

  /**
   * Zips the service's form definition with the stored values of unsent rows (getFormValues
   * default) and writes those values into the form fields.
   */
  private fun loadGroupsWithValues(
    innerInspectionId: Long,
    serviceId: Long
  ): Observable<List<GroupModel>> {
    return Observable.zip(
      this.formRepository.findByServiceId(serviceId),
      getFormValues(innerInspectionId),
      Func2 { forms: List<GroupModel>, values: List<FieldValueModel> -> attachFormsToGroups(forms, values) }
    )
  }

  /**
   * Fills caller-supplied groups, typically a cached detail's formDataList, with values from
   * not-yet-sent new_inspection and new_inspection_form queries; the groups are mutated in place
   * and the same objects are emitted.
   */
  fun getGroupsForInspection(
    innerInspectionId: Long,
    groupModels: List<GroupModel>
  ): Observable<List<GroupModel>> {
    return getFormValues(innerInspectionId, false).map { values ->
      attachFormsToGroups(groupModels, values)
    }
  }

  /**
   * When withUnsentFileQueries is false, only rows with isSent == 0 count, so values already sent
   * drop out; true keeps every row. A new_inspection row holds a whole InspectionNetworkRequest
   * whose list carries the values.
   */
  internal fun getFormValues(
    innerInspectionId: Long, withUnsentFileQueries: Boolean = false
  ): Observable<List<FieldValueModel>> {
    return dbClient.getList(
      "SELECT * FROM InspectionNetworkQuery WHERE innerInspectionId = ? AND " +
          "queryType IN ('new_inspection', 'new_inspection_form') ",
      InspectionNetworkQueryEntity::class.java, innerInspectionId
    ).map { entities ->
      entities.filter { withUnsentFileQueries || it.isSent == 0 }
    }.map { entities ->
      val values = mutableListOf<FieldValueModel>()
      // Fields from every matching query are concatenated in row order. A new_inspection_form
      // query holds the bare value list (as NewInspectionInteractor stores it).
      entities.forEach { entity ->
        values.addAll(
          if (entity.queryType == "new_inspection_form") Gson().fromJson(entity.queryJsonData, Array<FieldValueModel>::class.java).toList()
          else Gson().fromJson(entity.queryJsonData, InspectionNetworkRequest::class.java).list
        )
      }
      values
    }
  }

  /**
   * Lists the new_process queries of the inspection, with GROUP BY inspectionProcess.id giving one
   * query per process even when a process has several such rows. loadProcessFiles walks this list
   * backwards.
   */
  private fun getNewProcessQueries(
    innerInspectionId: Long
  ): Observable<List<InspectionProcessNetworkQuery>> {
    return this.dbClient.getList(
      "SELECT " +
          "inspectionProcessNetworkQuery.* FROM InspectionProcessNetworkQuery AS " +
          "inspectionProcessNetworkQuery INNER JOIN InspectionProcess AS inspectionProcess " +
          "ON inspectionProcess.innerProcessHash = " +
          "inspectionProcessNetworkQuery.innerProcessHash " +
          "WHERE inspectionProcessNetworkQuery.innerInspectionId = ? AND " +
          "inspectionProcessNetworkQuery.queryType = ? GROUP BY inspectionProcess.id ",
      InspectionProcessNetworkQuery::class.java, innerInspectionId,
      "new_process"
    )
  }

  /**
   * Gives the first unsent_file query of the inspection in step ord order; it is one of
   * buildInspectionModel's zip sources.
   */
  private fun getUnsentFileQuery(
    innerInspectionId: Long
  ): Observable<InspectionProcessNetworkQuery> {
    return this.dbClient.get(
      "SELECT " +
          "inspectionProcessNetworkQuery.* FROM InspectionProcessNetworkQuery AS " +
          "inspectionProcessNetworkQuery INNER JOIN InspectionProcess AS inspectionProcess " +
          "ON inspectionProcess.innerProcessHash = " +
          "inspectionProcessNetworkQuery.innerProcessHash " +
          "INNER JOIN ProcessStep AS processStep ON processStep.processType = " +
          "inspectionProcess.processType " +
          "WHERE inspectionProcessNetworkQuery.innerInspectionId = ? AND " +
          "inspectionProcessNetworkQuery.queryType = ? ORDER BY processStep.ord",
      InspectionProcessNetworkQuery::class.java,
      innerInspectionId,
      "unsent_file"
    )
  }

  /**
   * Names an unsent inspection after its processes and files with no initial error, so the result
   * is a matching file name or the first process name.
   */
  private fun getUnsentInspectionTitle(innerInspectionId: Long): Observable<String> {
    return getUnSentInspection(innerInspectionId).flatMap { inspection ->
      this.buildInspectionName(
        inspection.processes.values.toList(),
        inspection.processFiles,
        null
      )
    }
  }

  /**
   * Decides whether one instruction (step) of a process counts as done from the files captured for
   * it. Examples: min 2 with one file and no forcing gives false, while min 2 with three files
   * gives true. Min 0 with no files gives false unless a multi-step result carries this
   * instruction's hash. showHintForcibly with five files but no such result also gives false.
   */
  private fun isProcessCompleted(
    innerInspectionId: Long,
    processFiles: List<MediaFileModel>, instruction: InstructionModel,
    innerProcessHash: String
  ): Boolean {
    val minReached = processFiles.size >= instruction.min ||
        (processFiles.isEmpty() && instruction.min == 0)

    if (instruction.showHintForcibly || instruction.min == 0) {
      try {
        // Blocks on the database read; a failure is printed and treated as if no multi-step result
        // existed.
        val multiStep = this.getMultiStepResults(
          innerInspectionId, innerProcessHash
        )
          .toBlocking().first()
        val isCompletedAfterMulti = multiStep.any { result ->
          val resultObject =
            Gson()
              .fromJson(
                result.queryJsonData,
                NextInstructionAfterMultiStepNetworkQuery::class.java
              )
          resultObject.instructionHash == instruction.instructionHash
        }
        if (isCompletedAfterMulti) return true
      } catch (ex: Exception) {
        ex.printStackTrace()
      }
      // Forced-hint steps and empty zero-minimum steps count as done only through a multi-step
      // result, so without one both end up not completed here.
      if (instruction.showHintForcibly || processFiles.isEmpty()) return false
    }
    return minReached
  }

  /**
   * Produces one ProcessModel per step type of the inspection's service, in the order
   * getStepsForInspection emits them. processHashes defaults to the inspection's own processes;
   * getProcessModels passes that same source explicitly.
   */
  internal fun buildProcessModels(
    innerInspectionId: Long,
    processHashes: Observable<List<InspectionProcessEntity>> =
      this.inspectionProcessRepository.getProcessesByInspection(innerInspectionId)
  ): Observable<List<ProcessModel>> {
    return Observable.zip(
      this.processStepRepository.getStepsForInspection(innerInspectionId),
      processHashes,
      this.getEndInspectionFlag(innerInspectionId),
      this.loadCompletedProcessQueries(innerInspectionId),
      Func4 { processTypes: List<ProcessStep>, processes: List<InspectionProcessEntity>, endInspection: Boolean,
              isCommpletedByUserNetworkRequest: List<CompleteProcessNetworkRequest> ->
        val processMap = processes.map { it.processType to it }.toMap()
        // processMap is keyed by processType, so when several processes share a type, the later
        // one in the list is the one whose processIsCompleted flag is read.
        processTypes.map { processEntity ->
          val isMulti = processEntity.isMulti == 1
          var forms: List<GroupModel> = emptyList()
          // The form is loaded with a blocking call inside the zip function; on error the model
          // keeps an empty form list.
          try {
            forms = getProcessForm(
              innerInspectionId,
              processEntity.processType
            ).toBlocking().first()
          } catch (ex: Exception) {
            ex.printStackTrace()
          }
          // Multi step types are never marked completed. Otherwise an end_inspection query marks
          // every type completed; without one, the matching process's processIsCompleted == 1
          // decides, and a type with no process stays incomplete.
          val completed = if (isMulti) {
            false
          } else {
            if (endInspection) {
              true
            } else {
              processMap[processEntity.processType]?.processIsCompleted == 1
            }
          }

          val completedByUserRequest = isCommpletedByUserNetworkRequest
            .filter { request -> request.processType == processEntity.processType }

          // the last matching request decides
          var isCompletedByUser = false
          // complete_process requests arrive in table row order, so for example requests with true
          // then false leave isCompletedByUser false.
          completedByUserRequest.forEach { request ->
            isCompletedByUser = request.completeProcessPostModel.isCompletedByUser
          }

          // helpJson is decoded on every build; a malformed JSON string throws inside the zip
          // function and turns the whole Observable into an error.
          ProcessModel(
            processEntity.processType,
            processEntity.name,
            isMulti,
            completed,
            processEntity.icon,
            processEntity.ord,
            processEntity.gpsDemand,
            processEntity.gpsDemandTimeoutMsec,
            processEntity.gpsDemandError,
            processEntity.needGps == 1,
            processEntity.showHideHelp == 1,
            processEntity.hideHelp == 1,
            Gson().fromJson(processEntity.helpJson, object : TypeToken<List<HelpModel>>() {}.type),
            processEntity.description,
            processEntity.durationMaxSecs,
            processEntity.durationAvgSecs,
            processEntity.nameFormula,
            isCompletedByUser,
            forms,
            processEntity.multiAddDescription,
            processEntity.addingDescription,
            processEntity.endedTooltipFirst,
            processEntity.endedTooltipMore,
            null,
            processEntity.isHidden == 1
          )
        }
      }
    ).map { it }
  }

  /**
   * Emits true when an end_inspection query exists for the inspection, since dbClient yields a
   * null row otherwise.
   */
  private fun getEndInspectionFlag(
    innerInspectionId: Long
  ): Observable<Boolean> {
    return this.dbClient.get(
      "SELECT * FROM InspectionNetworkQuery WHERE innerInspectionId = ? AND " +
          "queryType = ?",
      InspectionNetworkQueryEntity::class.java, innerInspectionId,
      "end_inspection"
    ).map { it != null }
  }

  /**
   * Loads the form definition of one step type. It reaches ProcessForm through the inspection's
   * service, so only forms of that service's steps match; no row yields an empty list.
   */
  private fun getProcessForm(
    innerInspectionId: Long,
    processType: String
  ): Observable<List<GroupModel>> {
    return this.dbClient.get(
      "SELECT processForm.* FROM Inspection AS inspection INNER JOIN ProcessStep AS " +
          "processStep ON processStep.serviceId = inspection.serviceId " +
          "INNER JOIN ProcessForm As processForm ON " +
          "processForm.processType = processStep.processType " +
          "WHERE inspection.id = ? AND processForm.processType = ?",
      ProcessFormEntity::class.java,
      innerInspectionId,
      processType
    ).map { entity ->
      if (entity == null) {
        emptyList()
      } else {
        Gson().fromJson<List<GroupModel>>(entity.formJson, object : TypeToken<List<GroupModel>>() {}.type)
      }
    }
  }

  /**
   * Gives all step types of the inspection's service, in no particular order; loadProcessFiles
   * keys them by processType.
   */
  private fun queryProcessSteps(
    innerInspectionId: Long
  ): Observable<List<ProcessStep>> {
    return this.dbClient.getList(
      "SELECT processStep.* FROM Inspection AS inspection INNER JOIN ProcessStep AS " +
          "processStep ON processStep.serviceId = inspection.serviceId " +
          "WHERE inspection.id = ? ",
      ProcessStep::class.java,
      innerInspectionId
    )
  }

  /**
   * Gives unsent processes of the inspection that have at least one process query. The join
   * repeats a process once per query, and loadProcessFiles collapses those repeats with
   * associateBy on innerProcessHash.
   */
  private fun queryInspectionProcesses(
    innerInspectionId: Long
  ): Observable<List<InspectionProcessEntity>> {
    return this.dbClient.getList(
      "SELECT inspectionProcess.* FROM InspectionProcess AS inspectionProcess " +
          "INNER JOIN InspectionProcessNetworkQuery AS inspectionProcessNetworkQuery " +
          "ON inspectionProcessNetworkQuery.innerProcessHash = " +
          "inspectionProcess.innerProcessHash " +
          "WHERE inspectionProcess.innerInspectionId = ? AND " +
          "inspectionProcess.isSent = 0",
      InspectionProcessEntity::class.java,
      innerInspectionId
    )
  }

  /**
   * Runs the same end_inspection test as getEndInspectionFlag; buildInspectionStatus and
   * getInspectionStatus use it to choose between the two statuses.
   */
  private fun inspectionIsCompleted(innerInspectionId: Long): Observable<Boolean> {
    return this.dbClient.get(
      "SELECT * FROM InspectionNetworkQuery WHERE innerInspectionId = ? AND " +
          "queryType = ?",
      InspectionNetworkQueryEntity::class.java, innerInspectionId,
      "end_inspection"
    ).map { it != null }
  }

  /**
   * Writes stored values into the field objects of the given groups and returns the same group
   * objects, so callers see their input mutated. Help fields are skipped. A value matches on both
   * groupId and fieldId, and when several match, the last one stays. Each value set gets its
   * display text from FormField.formatForDisplay, or an empty string when that gives null.
   */
  private fun attachFormsToGroups(
    forms: List<GroupModel>, serverFormValues: List<FieldValueModel>
  ): List<GroupModel> {
    return forms.map { group ->
      group.fields
        .filter { field -> field.type != "help" }
        .forEach { field ->
          if (field.type != "help") {
            val deepValue = serverFormValues.filter { value ->
              value.groupId == group.id && value.fieldId == field.id
            }
            deepValue.forEach {
              field.value = it.valueModel
              field.value?.let { container ->
                val resultString: String? =
                  FormField.formatForDisplay(field, it.valueModel)
                container.text = resultString ?: ""
              }
            }
          }
        }
      group
    }
  }

  /**
   * Chooses the status synchronously by blocking on the end_inspection lookup, so a call inside a
   * zip function runs that query on the same thread. The StatusModel taken from statuses is
   * mutated, so calls sharing one list share the object and its last written date.
   */
  fun buildInspectionStatus(
    innerInspectionId: Long, processes: List<ProcessModel>,
    createOfflineMoment: String, statuses: List<StatusModel>
  ): StatusModel {
    val statusMap = statuses.associateBy { d -> d.alias }
    val inspectionIsCompleted = this.inspectionIsCompleted(innerInspectionId).toBlocking().first()
    // An end_inspection query means preexpertise, otherwise draft. A missing alias gives
    // StatusModel.createEmpty(). The chosen instance from statuses gets its date overwritten.
    return if (inspectionIsCompleted) {
      val status = statusMap[StatusModel.statusPreexpertise]
          ?: StatusModel.createEmpty()
      status.date = createOfflineMoment
      status
    } else {
      val status: StatusModel =
        statusMap[StatusModel.statusDraft] ?: StatusModel.createEmpty()
      status.date = createOfflineMoment
      status
    }
  }

  /**
   * Non-blocking counterpart of buildInspectionStatus, with the same choice and the same in-place
   * date write.
   */
  fun getInspectionStatus(
    innerInspectionId: Long, createOfflineMoment: String,
    statuses: List<StatusModel>
  ): Observable<StatusModel> {
    val statusMap = statuses.associateBy { d -> d.alias }
    return this.inspectionIsCompleted(innerInspectionId)
      .map { isCompleted ->
        val status = (if (isCompleted) statusMap[StatusModel.statusPreexpertise]
        else statusMap[StatusModel.statusDraft]) ?: StatusModel.createEmpty()
        status.date = createOfflineMoment
        status
      }
  }

  /**
   * Loads the cached detail of an inspection from its inner id. The company lookup only sequences
   * the chain, and its value is dropped. The inner id is mapped to the server id, which is 0
   * without list and detail rows, and the cached detail is read. A missing detail makes model!!
   * throw, and every error, including that one, becomes one generic Exception.
   */
  fun getUnSentInspection(
    innerInspectionId: Long
  ): Observable<InspectionDynamicModel> {
    return getCompany(innerInspectionId).flatMap { _ ->
      getInspectionIdByInner(innerInspectionId)
        .flatMap { inspectionId -> loadInspectionDetail(inspectionId) }
        .map { model -> model!! }
    }.onErrorResumeNext { Observable.error<InspectionDynamicModel>(Exception("Ошибка загрузки данных")) }
  }

  /**
   * An inspection created here and not yet sent, built from the local store by its inner id: its
   * service, object name, form groups with their values, processes in ord order, files, local
   * status and that status's features.
   */
  fun getUnsentInspectionModel(innerInspectionId: Long): Observable<InspectionDynamicModel> =
    dbClient.get("SELECT * FROM Inspection WHERE id = ?", Inspection::class.java, innerInspectionId).flatMap { inspection ->
      Observable.zip(
        serviceRepository.getService(inspection!!.serviceId),
        insureTypeRepository.getInsureType(inspection.serviceId),
        getOfflineMoment(innerInspectionId),
        buildProcessModels(innerInspectionId),
        loadProcessFiles(innerInspectionId),
        loadGroupsWithValues(innerInspectionId, inspection.serviceId),
        getFormValues(innerInspectionId),
        statusRepository.getStatuses(inspection.serviceId),
        Func8 { service: ServiceModel, insureType: InsureTypeModel?, moment: String, processes: List<ProcessModel>,
                files: List<ProcessResultModel>, groups: List<GroupModel>, values: List<FieldValueModel>, statuses: List<StatusModel> ->
          InspectionDynamicModel(innerInspectionId, false, true, false, moment, null, null,
            buildInspectionStatus(innerInspectionId, processes, moment, statuses),
            InsureObjectModel(name = formatTemplate(groups, service.objectNameFormula, values)),
            insureType ?: InsureTypeModel(0, "", interfaceType = ""),
            processes.sortedBy { it.ord }.associateBy { it.processType }.toMutableMap(), files.toMutableList(),
            groups.toMutableList(), service, null, offlineMoment = moment, features = emptyList())
        }
      ).flatMap { model ->
        statusRepository.getAliases(model.serviceModel.id, model.statusModel.alias ?: "").map { model.copy(features = it) }
      }
    }

  /**
   * Chooses a display name: the file of the earliest process in processModels that has one, else
   * initialError, else the first process's name, else an empty string. Example: for processes A
   * and B with a file only for B, the result is B's file name. last() waits for the full scan, and
   * an empty processModels makes it emit NoSuchElementException, which buildInspectionModel
   * absorbs by keeping the model untitled.
   */
  fun buildInspectionName(
    processModels: List<ProcessModel>,
    processFiles: List<ProcessResultModel>,
    initialError: String?
  ): Observable<String> {
    var fileResult: ProcessResultModel? = null
    var firstProcess: ProcessModel? = null
    return Observable.from(processModels).flatMap { process ->
      if (firstProcess == null) firstProcess = process
      if (fileResult == null) {
        fileResult = processFiles.find { it.processType == process.processType }
      }
      Observable.just(process)
    }.last().map {
      fileResult?.name ?: initialError ?: firstProcess?.name ?: ""
    }
  }

  /**
   * Rebuilds the result list of an inspection's processes by merging server results
   * (onlineProcessFiles) with local captures into one ProcessResultModel per process chain. The
   * zip supplies unsent processes keyed by innerProcessHash, step types keyed by processType,
   * new_process queries and file queries. First it buckets files per process and step hash. Then
   * it walks the new_process queries, and finally it appends the server results that no local
   * process replaced, sorted.
   */
  fun loadProcessFiles(
    innerInspectionId: Long,
    onlineProcessFiles: List<ProcessResultModel> = emptyList()
  ): Observable<List<ProcessResultModel>> {
    return Observable.zip(
      this.queryInspectionProcesses(innerInspectionId).map { processes ->
        processes.associateBy { it.innerProcessHash }
      },
      this.queryProcessSteps(innerInspectionId).map { steps ->
        steps.associateBy { it.processType }
      },
      this.getNewProcessQueries(innerInspectionId),
      this.getInstructionQueries(innerInspectionId),
      Func4 { processes: Map<String, InspectionProcessEntity>,
              processTypeEntities: Map<String, ProcessStep>,
              newProcessQueryEntities: List<InspectionProcessNetworkQuery>,
              instructionResultEntities: List<InspectionProcessNetworkQuery> ->

        val processFiles = mutableListOf<ProcessResultModel>()
        // processFiles starts as a copy of the server results and shrinks as local processes claim
        // entries; whatever is left is appended at the end.
        processFiles.addAll(onlineProcessFiles)
        val processResultModels = mutableListOf<ProcessResultModel>()
        // Maps innerProcessHash to stepHash to files, holding both the server files of locally
        // known processes and the local file queries.
        val newProcessStepFiles =
          mutableMapOf<String, MutableMap<String, MutableList<MediaFileModel>>>()

        // A server result whose processHash equals a local process's processHash belongs to that
        // process. Its files move into that process's buckets and the result leaves processFiles,
        // so the local version replaces it.
        onlineProcessFiles.forEach { file ->
          val processData = processes.values.find { value ->
            value.processHash == file.processHash
          }
          if (processData != null) {
            val processId = processData.innerProcessHash
            file.files.forEach { step ->
              if (newProcessStepFiles[processId] == null) {
                newProcessStepFiles[processId] = mutableMapOf()
              }
              if (newProcessStepFiles[processId]!![step.stepHash] == null) {
                newProcessStepFiles[processId]!![step.stepHash] = mutableListOf()
              }
              newProcessStepFiles[processId]!![step.stepHash]!!.add(step)
            }
            processFiles.removeAll { it.processHash == processData.processHash }
          }
        }
        // A query that the mapper rejects turns into null instead of failing the whole list.
        val toFileModel: (InspectionProcessNetworkQuery) -> MediaFileModel? = { entity ->
          try {
            FileModelMapper(entity)
          } catch (ex: Exception) {
            null
          }
        }
        // Local captures go into the same buckets. A capture that cannot be mapped still creates
        // an empty bucket under the "" key, which the chain walk skips.
        instructionResultEntities.forEach { entity ->
          val fileModel = toFileModel(entity)
          val key = fileModel?.stepHash ?: ""
          if (newProcessStepFiles[entity.innerProcessHash] == null) {
            newProcessStepFiles[entity.innerProcessHash] = mutableMapOf()
          }
          if (newProcessStepFiles[entity.innerProcessHash]?.get(key) == null) {
            newProcessStepFiles[entity.innerProcessHash]!![key] = mutableListOf()
          }
          if (fileModel !== null) {
            fileModel.selected = true
            // If the bucket already holds an active file, for example one taken over from a server
            // result, the whole bucket is emptied first. The new capture then replaces those files
            // instead of joining them.
            newProcessStepFiles[entity.innerProcessHash]!![key]!!.filter { it.active }.let {
              if (it.size > 0) newProcessStepFiles[entity.innerProcessHash]!![key]!!.clear()
            }
            newProcessStepFiles[entity.innerProcessHash]!![key]?.add(fileModel)
          } else {
            newProcessStepFiles[entity.innerProcessHash]!![key]?.addAll(listOf())
          }
        }

        // Records innerProcessHash values already folded into a result, so a process reached
        // through another's chain is not built again as its own entry.
        val processedHashes = mutableListOf<String>()

        // Walks the new_process queries from the last row to the first. A query is built only when
        // its process and step type are known and its hash is not yet processed.
        for (k in newProcessQueryEntities.size - 1 downTo 0) {
          var query: InspectionProcessNetworkQuery? = newProcessQueryEntities[k]
          val process = processes[query!!.innerProcessHash]
          val processTypeEntity = processTypeEntities[process?.processType]
          if (!processedHashes.contains(query.innerProcessHash) &&
            process != null && processTypeEntity != null
          ) {
            val processQueryData =
              Gson().fromJson(
                query.queryJsonData,
                NewProcessNetworkRequest::class.java
              )
            val groupValues = processQueryData.processDataModel?.fields ?: emptyList()
            val forms =
              getProcessedGroups(innerInspectionId, groupValues, process.processType)
            val processTitle = formatProcessTitle(
              innerInspectionId, process.processType,
              groupValues, processTypeEntity
            )
            val stepEntities = mutableMapOf<String, StepModel>()
            val paths = mutableMapOf<String, List<MediaFileModel>>()
            // Keys the step type's instructions by hash, and gives each an empty file list in
            // paths so the walk can tell filled steps from unfilled ones.
            val instructions =
              (Gson().fromJson(
                processTypeEntity.stepsJson,
                object : TypeToken<List<InstructionModel>>() {}.type
              ) as List<InstructionModel>)
                .associateBy { it.instructionHash!! }
            instructions.values.forEach { instruction ->
              paths[instruction.instructionHash!!] = emptyList()
            }
            // requiredStepsJson chooses which steps start with a completion-based StepModel; null
            // or an empty list means all instructions of the type.
            var requiredSteps = Gson().fromJson(
              process.requiredStepsJson,
              object : TypeToken<List<String>>() {}.type
            ) as List<String>?

            if (requiredSteps.isNullOrEmpty()) {
              requiredSteps = instructions.keys.toList()
            }
            var initialFile: ProcessResultModel? = null
            // For each required step, only this process's own local files for that hash decide
            // completion through isProcessCompleted, and the StepModel gets !isCompleted as its
            // second argument.
            requiredSteps.forEach { instructionHash ->
              val steps =
                instructionResultEntities.filter { it.innerProcessHash == process.innerProcessHash }
                  .map {
                    toFileModel(it)
                  }
                  .filter { it?.stepHash == instructionHash }
                  .map { it!! }
              val instruction = instructions[instructionHash]!!
              val isCompleted = isProcessCompleted(
                innerInspectionId, steps,
                instruction, process.innerProcessHash
              )
              stepEntities[instructionHash] = StepModel(
                instructionHash, !isCompleted,
                instruction.title ?: "", "",
                false, instruction.isHidden
              )
            }

            // follows the chain of offline re-creations of the process, then the online one it replaced
            while (query != null || initialFile != null) {
              // For each query, its non-empty step buckets fill paths only where nothing earlier
              // in the walk has, so the first query in the chain wins per step. findMatchingQuery
              // then looks for the offline process that this one replaced. When there is none,
              // findMatchingFile looks for a server result it replaced, and the walk ends after
              // handling that result.
              if (query != null) {
                val files = newProcessStepFiles[query.innerProcessHash] ?: mutableMapOf()
                val activeSteps = files.filter { it.key != "" }
                activeSteps.forEach { (hash, steps) ->
                  if (stepEntities[hash] == null) {
                    val instruction = instructions[hash]!!
                    stepEntities[hash] =
                      StepModel(hash, false, instruction.title ?: "", "", false, instruction.isHidden)
                  }
                  if (paths[hash]!!.isEmpty()) paths[hash] = steps
                }
                processedHashes.add(query.innerProcessHash)
                val paired =
                  findMatchingQuery(
                    query,
                    newProcessQueryEntities, processes
                  )
                if (paired == null) {
                  initialFile = findMatchingFile(
                    query,
                    processFiles
                  )
                }
                query = paired
              } else if (initialFile != null) {
                // From the server result, steps still lacking a StepModel take the result's own
                // step with the same hash; first() throws if the result lacks that hash. Steps
                // still without files take the result's files. Removing the result from
                // processFiles keeps it from being listed again at the end.
                instructions.values.filter { stepEntities[it.instructionHash] == null }
                  .forEach { instruction ->
                    stepEntities[instruction.instructionHash!!] = initialFile!!.requiredSteps.first { step ->
                      step.hash == instruction.instructionHash
                    }
                  }
                instructions.values.filter { paths[it.instructionHash]!!.isEmpty() }
                  .forEach { instruction ->
                    val files = initialFile!!.files.filter { file ->
                      file.stepHash == instruction.instructionHash
                    }
                    paths[instruction.instructionHash!!] = files
                  }
                processFiles.removeAll { it == initialFile }
                initialFile = null
              }
            }

            // Collects the files of all steps into one flat list, in the iteration order of paths.
            val steps = mutableListOf<MediaFileModel>()
            paths.values.forEach { step -> steps.addAll(step) }
            // Instructions that were neither required nor met in the chain still get a plain
            // StepModel, so every instruction of the type appears exactly once.
            if (instructions.size != stepEntities.size) {
              instructions.forEach { (hash, instruction) ->
                if (stepEntities[hash] == null) {
                  stepEntities[hash] = StepModel(hash, false, instruction.title ?: "", "", false, instruction.isHidden)
                }
              }
            }
            val initialProcessModels = stepEntities.values.toList().sortedBy {
              instructions[it.hash]!!.ord
            }
            // The fifth argument is true only if some non-hidden step has isNeedRetake, and the
            // last argument only if some non-hidden step has isRequired. Hidden steps never count,
            // so a process whose steps are all hidden gets false for both. Rebuilt local entries
            // are marked not available.
            processResultModels.add(
              ProcessResultModel(
                process.id!!, process.innerProcessHash,
                process.processType, processTitle,
                initialProcessModels.filter { !it.isHidden }.any() && initialProcessModels.filter { !it.isHidden }
                  .any { it.isNeedRetake },
                steps, forms, initialProcessModels,
                initialProcessModels.filter { !it.isHidden }.any() && initialProcessModels.filter { !it.isHidden }
                  .any { it.isRequired }).also {
                it.available = false
              }
            )
          }
        }
        // Appends the server results still unclaimed, then sorts by step type ord and then by id.
        // compareBy puts a null ord first, so a result whose processType is not among the
        // service's step types comes before all others; ords 2, 1 and unknown sort as unknown, 1,
        // 2.
        processResultModels.addAll(processFiles)
        processResultModels
          .sortedWith(compareBy<ProcessResultModel> { processTypeEntities[it.processType]?.ord }.thenBy { it.id })
      }
    )
  }

  /**
   * Resolves the server id to the local Inspection row and builds its process models; with no
   * local row it emits an empty list.
   */
  fun getProcessModels(inspectionId: Long): Observable<List<ProcessModel>> {
    return this.dbClient.get(
      "SELECT * FROM Inspection WHERE inspectionId = ?",
      Inspection::class.java, inspectionId
    ).flatMap { inspection ->
      if (inspection == null) {
        Observable.just(emptyList())
      } else {
        this.buildProcessModels(
          inspection.localId!!,
          this.inspectionProcessRepository.getProcessesByInspection(inspection.localId!!)
        )
      }
    }
  }

  /**
   * Gives the processes of the inspection, found by server id, that already carry a non-empty
   * server processHash.
   */
  fun getSyncedProcesses(inspectionId: Long): Observable<List<InspectionProcessEntity>> {
    return this.dbClient.getList(
      "SELECT * FROM Inspection AS inspection INNER JOIN InspectionProcess AS inspectionProcess " +
          "ON inspectionProcess.innerInspectionId = inspection.id " +
          "WHERE inspection.inspectionId = ? AND inspectionProcess.processHash != ''",
      InspectionProcessEntity::class.java, inspectionId
    )
  }

  /**
   * Loads the form with a blocking call and attaches the values; any error gives an empty group
   * list.
   */
  private fun getProcessedGroups(
    innerInspectionId: Long, formValues: List<FieldValueModel>, processType: String
  ): List<GroupModel> {
    return try {
      val groupForm = this.getProcessForm(
        innerInspectionId, processType
      ).toBlocking().first()
      attachFormsToGroups(groupForm, formValues)
    } catch (ex: Exception) {
      ex.printStackTrace()
      emptyList()
    }
  }

  /**
   * Finds the new_process query of the process that the given query's process replaced offline.
   * Only when the given request is not online does a candidate match, and it matches when its
   * process's id equals oldProcessId. The request is decoded once, and only the candidate changes
   * per iteration. Null means the chain has no older offline link.
   */
  private fun findMatchingQuery(
    query: InspectionProcessNetworkQuery,
    newProcessQueryEntities: List<InspectionProcessNetworkQuery>,
    processes: Map<String, InspectionProcessEntity>
  ): InspectionProcessNetworkQuery? {
    val newProcessQuery = Gson().fromJson(
      query.queryJsonData,
      NewProcessNetworkRequest::class.java
    )
    newProcessQueryEntities.forEach {
      val sourceProcess = processes[it.innerProcessHash] ?: return@forEach
      val processData = newProcessQuery
        .processDataModel
      if (processData != null) {
        if (!processData.isOnline && (processData.oldProcessId == sourceProcess.id)) {
          return it
        }
      }
    }
    return null
  }

  /**
   * Online counterpart of findMatchingQuery: when the given request is online, it returns the
   * server result whose id equals oldProcessId, or null.
   */
  private fun findMatchingFile(
    query: InspectionProcessNetworkQuery,
    processFiles: List<ProcessResultModel>
  ): ProcessResultModel? {
    val newProcessQuery = Gson().fromJson(
      query.queryJsonData,
      NewProcessNetworkRequest::class.java
    )
    processFiles.forEach {
      val processData = newProcessQuery.processDataModel
      if (processData != null) {
        if (processData.isOnline && processData.oldProcessId == it.id) {
          return it
        }
      }
    }
    return null
  }

  /**
   * Non-multi step types keep their plain name. A multi type renders its nameFormula with this
   * process's form values, falling back to the type's name, and any error gives an empty title.
   */
  private fun formatProcessTitle(
    innerInspectionId: Long,
    processType: String,
    formValues: List<FieldValueModel>,
    processTypeEntity: ProcessStep
  ): String {
    if (processTypeEntity.isMulti == 0) return processTypeEntity.name
    return try {
      val groupForm = this.getProcessForm(innerInspectionId, processType).toBlocking().first()
      formatTemplate(
        groupForm,
        processTypeEntity.nameFormula, formValues,
        processTypeEntity.name
      )
    } catch (exception: Exception) {
      exception.printStackTrace()
      ""
    }
  }

  /**
   * Renders a template with placeholders of the form {groupId:fieldId}. A placeholder with a
   * stored value gets that value's display text, and one with no stored value is removed. One
   * whose value exists but whose field is missing from forms stays in the text literally. An empty
   * template or a blank result gives fallback.
   */
  internal fun formatTemplate(
    forms: List<GroupModel>, template: String,
    formValues: List<FieldValueModel>, fallback: String = "<без наименования>"
  ): String {
    val result = if (template.isNotEmpty()) {
      var text = template
      // Splits on non-word characters other than ':', '{' and '}', and Java's \W is ASCII-only by
      // default, so Cyrillic letters split too. Example: "Car {g1:f2}, {g1:f3}" yields Car,
      // {g1:f2}, an empty token and {g1:f3}. A placeholder glued to a word, as in "x{g1:f2}", is
      // not its own token and stays in the text.
      val pattern = "[\\W&&[^:{}]]".toRegex()
      template.split(pattern).filter { entry ->
        entry.startsWith("{") && entry.endsWith("}")
      }
        .map { entry -> entry.replace("{", "") }
        .map { entry -> entry.replace("}", "") }
        .forEach { entry ->
          val array = entry.split(":")
          // Each placeholder token must contain a colon, since array[1] throws without one.
          val groupId = array[0]
          val fieldId = array[1]
          val value = formValues.find { entity ->
            entity.groupId == groupId &&
                entity.fieldId == fieldId
          }
          if (value !== null) {
            val group = forms.find { form -> form.id == value.groupId }
            val field = group?.fields?.find { field ->
              field.id == value.fieldId
            }
            field?.let { formField ->
              val renderedValue: String? =
                FormField.formatForDisplay(formField, value.valueModel)
              // replace swaps every occurrence, so a placeholder used twice is rendered by its
              // first token, and the second token finds nothing left to replace.
              text = text.replace("{$entry}", renderedValue ?: "")
            }
          } else {
            text = text.replace("{$entry}", "")
          }
        }
      text

    } else fallback
    return if (result.isBlank()) fallback else result
  }

  /**
   * Builds the list model of a locally created inspection from nine zipped sources, blocking
   * internally through buildProcessModels and buildInspectionStatus. The object name comes from
   * the service's objectNameFormula over the form values, and the title comes from
   * buildServiceTitle. processTitle is then set from getUnsentInspectionTitle, and an error there
   * keeps the model without it.
   */
  private fun buildInspectionModel(inspection: Inspection): Observable<InspectionModel> {
    return Observable.zip(
      this.serviceRepository.getService(inspection.serviceId),
      this.insureTypeRepository.getInsureType(inspection.serviceId),
      this.getFormValues(inspection.localId!!),
      this.getOfflineMoment(inspection.localId!!),
      this.getUnsentFileQuery(inspection.localId!!),
      this.getCompanyIcon(inspection.localId!!),
      this.buildProcessModels(inspection.localId!!),
      this.loadGroupsWithValues(inspection.localId!!, inspection.serviceId),
      this.statusRepository
        .getStatuses(inspection.serviceId),
      Func9 { serviceModel: ServiceModel, insureTypeModel: InsureTypeModel?, formFieldValues: List<FieldValueModel>,
              createOfflineMoment: String, syncQuery: InspectionProcessNetworkQuery?, iconData: String?,
              processes: List<ProcessModel>, groups: List<GroupModel>, statuses: List<StatusModel> ->
        val name = this.formatTemplate(
          groups,
          serviceModel.objectNameFormula,
          formFieldValues
        )
        val title = this.buildServiceTitle(serviceModel, insureTypeModel)
        val status = this.buildInspectionStatus(
          inspection.localId!!, processes,
          createOfflineMoment, statuses
        )
        InspectionModel(
          inspection.localId!!,
          name, title,
          createOfflineMoment, null,
          status, iconData, "", serviceModel
        ).also {
          it.isSelected = true
        }
      }
    ).flatMap { inspectionModel ->
      this.getUnsentInspectionTitle(inspection.localId!!).map { processTitle ->
        inspectionModel.processTitle = processTitle
        inspectionModel
      }.onErrorReturn { inspectionModel }
    }
  }

  /**
   * Replaces {ТипСхемы} with the insure type's name (empty when there is none) and {Схема} with
   * the service name; an empty formula gives a fixed default text. Example: the formula "{Схема}
   * ({ТипСхемы})" with service A and type B gives "A (B)".
   */
  private fun buildServiceTitle(
    service: ServiceModel,
    insureService: InsureTypeModel?
  ) = if (service.serviceNameFormula.isNotEmpty()) {
    service.serviceNameFormula.replace(
      "{ТипСхемы}",
      insureService?.name ?: ""
    ).replace("{Схема}", service.name)
  } else "<без наименования>"

  /**
   * Inserts a new Inspection row for the service; the PutResult carries the new row's id.
   */
  fun createInspection(serviceId: Long): Observable<PutResult> {
    return this.dbClient.put(
      Inspection.create(serviceId)
    )
  }

  /**
   * Maps a server id to a local id, emitting 0 when no local row has that server id.
   */
  fun getInnerInspectionId(inspectionId: Long): Observable<Long> {
    return this.dbClient.get(
      "SELECT * FROM Inspection WHERE inspectionId = ?",
      Inspection::class.java, inspectionId
    ).map { it?.localId ?: 0 }
  }

  /** True for a local record: an inspection made here, or one the backend holds that is captured here. */
  fun isInspectionUnsent(innerInspectionId: Long): Observable<Boolean> =
    this.dbClient.get("SELECT * FROM Inspection WHERE id = ?", Inspection::class.java, innerInspectionId).map { it != null }

  /**
   * Returns the local id for the server id, or inserts an Inspection row carrying that server id
   * when none exists. In that case the emitted value is the insert's id, which PutResult may give
   * as null.
   */
  fun getOrCreateInnerInspectionId(
    inspectionId: Long,
    serviceId: Long
  ): Observable<Long?> {
    return this.getInnerInspectionId(inspectionId).flatMap { id ->
      if (id != 0L) {
        Observable.just(id)
      } else {
        this.dbClient.put(
          Inspection.create(serviceId).apply {
            this.inspectionId = inspectionId
          }
        ).map { it.insertedId() }
      }
    }
  }

  /**
   * Reads the cached detail JSON for a server id and swaps in the stored ServiceModel when there
   * is one. It then fills formDataList with local unsent values found via the local id. With no
   * cached detail it still completes, emitting null.
   */
  fun loadInspectionDetail(
    inspectionId: Long
  ): Observable<InspectionDynamicModel?> {
    return dbClient.get(
      "SELECT * FROM InspectionDetail WHERE inspectionId = ?",
      InspectionDetailEntity::class.java, inspectionId
    ).map { entity ->
      entity?.let { Gson().fromJson(it.inspectionJson, InspectionDynamicModel::class.java) }
    }.flatMap { model ->
      if (model != null) {
        this.serviceRepository.getService(model.serviceModel.id).map { service ->
          model.copy(serviceModel = service)
        }
          // A service that is not stored here (online only) leaves the cached model as it is.
          .defaultIfEmpty(model)
      } else {
        Observable.just<InspectionDynamicModel?>(null)
      }
    }.flatMap { model ->
      this.getInnerInspectionId(inspectionId).flatMap { innerInspectionId ->
        this.getGroupsForInspection(innerInspectionId, model?.formDataList ?: emptyList())
      }.map { groups ->
        model?.formDataList = groups.toMutableList()
        model
      }
    }
  }

  /**
   * Decodes the JSON of every InspectionList row as InspectionHashModel; loadInspectionListModels
   * reads the same rows as InspectionModel.
   */
  fun loadInspectionList(): Observable<List<InspectionHashModel>> {
    return this.dbClient.getList(
      "SELECT * FROM InspectionList ",
      InspectionListEntity::class.java
    ).map { entities ->
      entities.map { entity ->
        Gson().fromJson(entity.inspectionJson, InspectionHashModel::class.java)
      }
    }
  }

  /**
   * Maps a local id to a server id, but only when that server id has both an InspectionList row
   * and an InspectionDetail row; otherwise it emits 0.
   */
  fun getInspectionIdByInner(innerInspectionId: Long): Observable<Long> = this.dbClient.get(
    "SELECT inspection.* FROM Inspection AS inspection " +
        "INNER JOIN InspectionList AS inspectionList ON " +
        "inspectionList.inspectionId = inspection.inspectionId " +
        "INNER JOIN InspectionDetail AS inspectionDetail ON " +
        "inspectionDetail.inspectionId = inspection.inspectionId " +
        "WHERE inspection.id = ?",
    Inspection::class.java, innerInspectionId
  ).map { it?.inspectionId ?: 0 }

  /**
   * Gives the company name from the new_inspection query, or the service name stored in that query
   * when no company resolves.
   */
  fun getCompanyName(
    innerInspectionId: Long,
    fromBase: Boolean
  ): Observable<String> {
    return getCompany(innerInspectionId)
      .flatMap {
        if (it != null) Observable.just(it.name)
        else this.getNewInspectionName(innerInspectionId)
      }
  }

  /**
   * Builds "<name> <yyyyMMdd> <uuid tail>". offlineMoment must match yyyy-MM-dd HH:mm:ss, or the
   * date part stays empty. The name keeps only the Latin and Cyrillic letters, digits and spaces
   * of the object name, falling back to a fixed text; for example "Car #1, red" becomes "Car 1
   * red".
   */
  fun buildInspectionTitle(offlineMoment: String, uuid: String, inspectionDetail: InspectionDynamicModel?): String {
    var time = ""
    try {
      val sourceDate: Date = java.text.SimpleDateFormat(
        "yyyy-MM-dd HH:mm:ss"
      ).parse(offlineMoment)
      val millis = sourceDate.time
      time = java.text.SimpleDateFormat(
        "yyyyMMdd",
        java.util.Locale("ru")
      ).format(millis)
    } catch (ex: Exception) {

    }
    // A non-blank uuid argument wins over the detail's uuid. For a standard 36-character UUID
    // string, takeLast(12) gives its last group, and shorter strings come through whole.
    val scheme: String? = if (uuid.isNotBlank()) {
      uuid.takeLast(12)
    } else {
      inspectionDetail?.uuid?.takeLast(12) ?: ""
    }

    val company =
      inspectionDetail?.insureObjectModel?.name ?: ""
    val name = company.replace("[^A-Za-zА-Яа-я0-9 ]".toRegex(), "")
    name.replace(" ", "").trim().takeLast(60)
    return (name.takeIf { it.isNotEmpty() }
      ?: "Без названия") + " " + time + " " + scheme
  }

  /**
   * Maps a local id to a server id, emitting 0 when no local row exists.
   */
  fun getExternalInspectionId(innerInspectionId: Long): Observable<Long> {
    return this.dbClient.get(
      "SELECT * FROM Inspection WHERE id = ?",
      Inspection::class.java, innerInspectionId
    ).map { it?.inspectionId ?: 0 }
  }

  /**
   * Gives the service name from the new_inspection request's requestModel.serviceModel, or an
   * empty string when the query or the name is missing.
   */
  fun getNewInspectionName(innerInspectionId: Long): Observable<String> {
    return this.dbClient.get(
      "SELECT * FROM InspectionNetworkQuery WHERE innerInspectionId = ? AND queryType = ?",
      InspectionNetworkQueryEntity::class.java, innerInspectionId,
      "new_inspection"
    ).map { entity ->
      if (entity == null) {
        ""
      } else {
        Gson().fromJson(entity.queryJsonData, InspectionNetworkRequest::class.java).requestModel.serviceModel?.name ?: ""
      }
    }
  }

  fun loadInspectionListModels(): Observable<List<InspectionModel>> {
    return this.dbClient.getList(
      "SELECT * FROM InspectionList",
      InspectionListEntity::class.java
    ).map { entities ->
      entities.map { entity ->
        val inspectionModel = Gson().fromJson(entity.inspectionJson, InspectionModel::class.java)
        inspectionModel
      }
    }

  }

  /**
   * Decodes the complete_process queries of a local id (the parameter holds the inner id) in row
   * order; buildProcessModels takes the last one per step type.
   */
  fun loadCompletedProcessQueries(
    inspectionId: Long
  ): Observable<List<CompleteProcessNetworkRequest>> {
    return this.dbClient.getList(
      "SELECT * FROM InspectionNetworkQuery WHERE innerInspectionId = ? AND queryType = ?",
      InspectionNetworkQueryEntity::class.java,
      inspectionId,
      "complete_process"
    ).map { entities ->
      entities.map { entity ->
        Gson().fromJson(entity.queryJsonData, CompleteProcessNetworkRequest::class.java)
      }
    }

  }

  /**
   * Lists this user's locally created inspections, meaning those with a new_inspection query
   * carrying the current userId and a known service. Inspections whose server inspectionId is
   * already among existsInspection are dropped. Each remaining row is built with a blocking
   * buildInspectionModel inside the map, and an inspection with several matching queries appears
   * once per query.
   */
  fun loadOfflineInspections(existsInspection: List<InspectionModel>): Observable<List<InspectionModel>> {
    return this.dbClient.getList(
      "SELECT inspection.* FROM Inspection AS inspection INNER JOIN Service AS service ON " +
          "service.serviceId = inspection.serviceId INNER JOIN InspectionNetworkQuery ON " +
          "inspectionNetworkQuery.innerInspectionId = inspection.id WHERE " +
          "inspectionNetworkQuery.queryType = ? AND inspectionNetworkQuery.userId = ?",
      Inspection::class.java, "new_inspection", this.appState.userId
    ).map { entites ->
      val existsIds = existsInspection.map { it.id }
      entites.filter { !existsIds.contains(it.inspectionId) }
        .map { buildInspectionModel(it).toBlocking().first() }
    }
  }

  /**
   * Deletes everything stored for a server id. The three subquery deletes find the local id
   * through the Inspection row, so they are listed before the Inspection delete, and zip
   * subscribes to its sources in list order. The result is true once all deletes finish, or false
   * on any error.
   */
  fun deleteInspection(inspectionId: Long): Observable<Boolean> {
    val observables = listOf(
      // удаление из списка
      this.dbClient.executeSql("DELETE FROM InspectionList WHERE inspectionId = ?", inspectionId),
      // удаление деталей
      this.dbClient.executeSql(
        "DELETE FROM InspectionDetail WHERE inspectionId = ?",
        inspectionId
      ),
      // удаление запросов
      this.dbClient.executeSql(
        "DELETE FROM InspectionNetworkQuery WHERE innerInspectionId = (" +
            "   SELECT id" +
            "    FROM Inspection" +
            "    WHERE inspectionId = ?)",
        inspectionId
      ),
      // удаление запросов
      this.dbClient.executeSql(
        "DELETE FROM InspectionProcessNetworkQuery WHERE innerInspectionId = (" +
            "   SELECT id" +
            "    FROM Inspection" +
            "    WHERE inspectionId = ?)",
        inspectionId
      ),
      // удаление процессов
      this.dbClient.executeSql(
        "DELETE FROM InspectionProcess WHERE innerInspectionId = (" +
            "   SELECT id" +
            "    FROM Inspection" +
            "    WHERE inspectionId = ?)",
        inspectionId
      ),
      // удаление записи
      this.dbClient.executeSql(
        "DELETE FROM Inspection WHERE inspectionId = ?",
        inspectionId
      ),
      this.dbClient.executeSql(
        "DELETE FROM UnSentFile WHERE inspectionId = ?",
        inspectionId
      )
    )
    return Observable.zip(observables, FuncN { true })
      .last().onErrorReturn { false }.doOnError { it.printStackTrace() }
  }

  /**
   * Emits true if any query row in the three query tables, or any UnSentFile row, exists for the
   * server id, whether sent or not.
   */
  fun hasUnsentData(inspectionId: Long): Observable<Boolean> {
    return Observable.zip(
      this.dbClient.getList(
        "SELECT inspection.* FROM InspectionProcessNetworkQuery AS inspectionProcessNetworkQuery " +
            "INNER JOIN Inspection AS inspection ON inspection.id = inspectionProcessNetworkQuery.innerInspectionId " +
            "WHERE inspection.inspectionId = ? " +
            "UNION " +
            "SELECT inspection.* FROM InspectionProcessMetaNetworkQuery AS inspectionProcessMetaNetworkQuery " +
            "INNER JOIN Inspection AS inspection ON inspection.id = inspectionProcessMetaNetworkQuery.innerInspectionId " +
            "WHERE inspection.inspectionId = ? " +
            "UNION " +
            "SELECT inspection.* FROM InspectionNetworkQuery AS inspectionNetworkQuery " +
            "INNER JOIN Inspection AS inspection ON inspection.id = inspectionNetworkQuery.innerInspectionId " +
            "WHERE inspection.inspectionId = ? ",
        Inspection::class.java,
        inspectionId,
        inspectionId,
        inspectionId,
      ),
      this.dbClient.get(
        "SELECT * FROM UnSentFile " +
            "WHERE inspectionId = ? ",
        UnSentFile::class.java,
        inspectionId
      ),
      Func2 { entities: List<Inspection>, unsentEntity: UnSentFile? ->
        entities.isNotEmpty() || unsentEntity != null
      }
    )
  }

  /**
   * Same test as hasUnsentData, but only rows with isSent = 0 count.
   */
  fun hasUnsentChanges(inspectionId: Long): Observable<Boolean> {
    return Observable.zip(
      this.dbClient.getList(
        "SELECT inspection.* FROM InspectionProcessNetworkQuery AS inspectionProcessNetworkQuery " +
            "INNER JOIN Inspection AS inspection ON inspection.id = inspectionProcessNetworkQuery.innerInspectionId " +
            "WHERE inspection.inspectionId = ? " +
            "AND inspectionProcessNetworkQuery.isSent = 0 " +
            "UNION " +
            "SELECT inspection.* FROM InspectionProcessMetaNetworkQuery AS inspectionProcessMetaNetworkQuery " +
            "INNER JOIN Inspection AS inspection ON inspection.id = inspectionProcessMetaNetworkQuery.innerInspectionId " +
            "WHERE inspection.inspectionId = ? " +
            "AND inspectionProcessMetaNetworkQuery.isSent = 0 " +
            "UNION " +
            "SELECT inspection.* FROM InspectionNetworkQuery AS inspectionNetworkQuery " +
            "INNER JOIN Inspection AS inspection ON inspection.id = inspectionNetworkQuery.innerInspectionId " +
            "WHERE inspection.inspectionId = ? " +
            "AND inspectionNetworkQuery.isSent = 0 " +
            "",
        Inspection::class.java,
        inspectionId,
        inspectionId,
        inspectionId
      ),
      this.dbClient.get(
        "SELECT * FROM UnSentFile " +
            "WHERE inspectionId = ? AND isSent = 0",
        UnSentFile::class.java,
        inspectionId
      ),
      Func2 { entities: List<Inspection>, unsentEntity: UnSentFile? ->
        entities.isNotEmpty() || unsentEntity != null
      }
    )
  }

  /**
   * Deletes detail and list rows for every server id outside items, with the ids joined as "1, 2,
   * 3". With no items the list is empty, and SQLite treats NOT IN () as true for every row, so
   * both tables are cleared. merge passes on one true per emission of the two statements.
   */
  fun deleteInspectionsNotIn(items: List<InspectionModel>): Observable<Boolean> {
    val inspectionIds =
      items.fold("", { acc, item ->
        if (acc.isEmpty()) item.id.toString() else "$acc, ${item.id}"
      })
    return Observable.merge(
      dbClient.executeSql("DELETE FROM InspectionDetail WHERE inspectionId NOT IN ($inspectionIds)"),
      dbClient.executeSql("DELETE FROM InspectionList WHERE inspectionId NOT IN ($inspectionIds)"),
    ).map { true }
  }

  /**
   * Upserts the detail JSON keyed by the model's id, reusing the existing row when present so its
   * key stays and creating one otherwise.
   */
  fun saveInspectionDetail(inspectionDynamicModel: InspectionDynamicModel): Observable<PutResult> {
    return this.dbClient.get(
      "SELECT * FROM InspectionDetail WHERE inspectionId = ?",
      InspectionDetailEntity::class.java, inspectionDynamicModel.id
    ).flatMap { entity ->
      val inspectionJson = Gson().toJson(inspectionDynamicModel)
      if (entity == null) {
        this.dbClient.put(
          InspectionDetailEntity.create(inspectionDynamicModel.id, inspectionJson)
        )
      } else {
        entity.inspectionJson = inspectionJson
        this.dbClient.put(entity)
      }
    }
  }

  /**
   * Upserts the list JSON keyed by the model's id, in the same way as saveInspectionDetail.
   */
  fun saveInspectionList(inspectionModel: InspectionModel): Observable<PutResult> {
    return this.dbClient.get(
      "SELECT * FROM InspectionList WHERE inspectionId = ?",
      InspectionListEntity::class.java, inspectionModel.id
    ).flatMap { entity ->
      val gson = Gson()
      if (entity == null) {
        val inspectionList =
          InspectionListEntity.create(
            inspectionModel.id,
            gson.toJson(inspectionModel)
          )
        this.dbClient.put(inspectionList)
      } else {
        entity.inspectionJson = gson.toJson(inspectionModel)
        this.dbClient.put(entity)
      }
    }
  }

  // Names the inspection detail presenter uses. An unsent inspection is the local Inspection row
  // (its inner id); a sent one is known by its server id.
  fun findSentInspectionId(innerInspectionId: Long): Observable<Long> = getExternalInspectionId(innerInspectionId)

  /**
   * Alias of getExternalInspectionId, mapping a local id to a server id.
   */
  fun getRemoteInspectionId(innerInspectionId: Long): Observable<Long> = getExternalInspectionId(innerInspectionId)

  /**
   * A null inserted id from getOrCreateInnerInspectionId becomes 0.
   */
  fun getUnsentInspectionId(inspectionId: Long, serviceId: Long): Observable<Long> =
    getOrCreateInnerInspectionId(inspectionId, serviceId).map { it ?: 0L }

  /**
   * Maps a server id to a local id through getInnerInspectionId.
   */
  fun getOrderId(inspectionId: Long): Observable<Long> = getInnerInspectionId(inspectionId)

  /** The gallery folder of a local record: its number and date, or null while it has no detail. */
  fun getFolderName(innerInspectionId: Long, isUnsentInspection: Boolean): Observable<String?> =
    getExternalInspectionId(innerInspectionId).flatMap { loadInspectionDetail(it) }
      .map { model -> model?.let { buildFolderName(it.number, it.date, it) } }

  /**
   * Joins number and date with one space.
   */
  fun buildFolderName(number: String, date: String, inspectionDetail: InspectionDynamicModel): String = "$number $date"

  /** True when the inspection's service keeps a no-delete warning. */
  fun needShowNoDeleteWarning(inspectionId: Long): Observable<Boolean> =
    loadInspectionDetail(inspectionId).flatMap { model ->
      if (model == null) Observable.just(false)
      else noDeleteWarningRepository.getNoDeleteWarning(model.serviceModel.id).map { it != null }
    }
}
