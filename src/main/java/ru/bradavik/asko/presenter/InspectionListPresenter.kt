/*
 * Steps an inspection through its stages in order: object groups (stage 1), then people groups
 * (stage 2), then the next allowed process. Each stage opens a dynamic fragment through the router
 * and returns. Stages with no matching groups are skipped. The fields inspectionId, autoSave and
 * stage are set by loadInspection and read later by openInspection. Field values entered per
 * category are held in categoryFields.
 */
package ru.bradavik.asko.presenter

import ru.bradavik.asko.views.BaseView
import ru.bradavik.asko.model.FieldValueModel
import ru.bradavik.asko.model.GroupModel
import ru.bradavik.asko.model.ProcessAction
import ru.bradavik.asko.inspection.InspectionFeatureInteractor
import ru.bradavik.asko.inspection.InspectionInteractor
import ru.bradavik.asko.inspection.InspectionProcessNetworkRepository
import ru.bradavik.asko.navigation.InspectionNavigator2

class InspectionListPresenter(
	private val inspectionInteractor: InspectionInteractor,
	private val processOfflineInteractor: InspectionProcessNetworkRepository,
	private val featuresInteractor: InspectionFeatureInteractor
) : BasePresenter<BaseView, InspectionNavigator2>() {

	private var inspectionId: Long = 0
	private var autoSave: Boolean = false
	private var stage: Int = 0
	/**
	 * Keyed by category; setValueFields replaces a category's whole list, and unknown categories
	 * read back as an empty list.
	 */
	private val categoryFields = LinkedHashMap<String, List<FieldValueModel>>()

	override fun onStart() {
		super.onStart()
		router.showServiceFragment()
	}

	fun getValueFields(category: String): List<FieldValueModel> {
		return categoryFields[category] ?: emptyList()
	}

	fun openInspection() {
		// In stages 1 and 2 the router is asked to refresh the dynamic fragment first. Only when
		// that returns false does control fall through to the detail screen, or to finish when no
		// positive id was loaded.
		if (((stage == 1) || (stage == 2)) && router.refreshDynamicFragment())
			return
		if (inspectionId > 0)
			router.openInspectionDetail(inspectionId, autoSave)
		else
			router.finishInspection()
	}

	fun refresh() {
		router.repeatClick()
	}

	fun setValueFields(category: String, valueFields: List<FieldValueModel>) {
		categoryFields[category] = valueFields
	}

	fun loadInspection(inspectionId: Long, autoSave: Boolean, groupModels: List<GroupModel>, stage: Int) {
		this.inspectionId = inspectionId
		this.autoSave = autoSave
		this.stage = stage
		// Stages fall through. For example, stage 0 with no "object" groups but some "people"
		// groups moves stage to 1, then to 2, shows the people fragment and returns. With neither
		// kind of group, it reaches stage 2 in the same call.
		if (this.stage == 0) {
			val objectGroups = groupModels.filter { it.category == "object" }
			if (objectGroups.isNotEmpty()) {
				this.stage = 1 // Object stage
				router.showDynamicFragment(inspectionId, autoSave, groupModels, "object", 1)
				return
			} else {
				this.stage = 1
			}
		}
		if (this.stage == 1) {
			val peopleGroups = groupModels.filter { it.category == "people" }
			if (peopleGroups.isNotEmpty()) {
				this.stage = 2
				router.showDynamicFragment(inspectionId, autoSave, groupModels, "people", 2)
				return
			} else {
				this.stage = 2
			}
		}
		if (this.stage == 2) {
			// Open the next process of type 1 stages, or the inspection detail if there is none
			val obs = rx.Observable.zip(
					featuresInteractor.getAllowedFeatures(inspectionId, true),
					inspectionInteractor.fetchInspectionFromCache(inspectionId, autoSave, processOfflineInteractor)) { features, inspection ->
				if (!features.contains(ProcessAction.createProcess.toString()))
					// Without the createProcess feature, null is emitted, which sends the user to
					// the inspection detail.
					return@zip null
				val stages = inspectionInteractor
						.buildInspectionStages(inspection, features)
						.filter { it.type == 1 }
				val nextStage = inspectionInteractor.getNextInspectionStage(stages)
				if (nextStage != null) {
					// The stage index is used as a position in the inspection's process values
					// taken as a list.
					return@zip inspection.processes.values.toList()[nextStage.index]
				} else
					return@zip null
			}.subscribe({
				if (it == null)
					router.openInspectionDetail(inspectionId, autoSave)
				else
					if (it.isMulti)
						router.openProcess(inspectionId, autoSave, it.processType, true, true)
					else
						router.openTutorial(inspectionId, autoSave, it)
			}) {
				// Any error in either source falls back to the inspection detail, so the flow
				// never stops on this step.
				it.printStackTrace()
				router.openInspectionDetail(inspectionId, autoSave)
			}
			addSubscription(obs)
		}

	}

}
