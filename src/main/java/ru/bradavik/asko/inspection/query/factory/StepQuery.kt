/*
 * Defines the common contract for queued network-query handlers and the factory that chooses one
 * for a stored entity. Each create method reads the entity's queryType string and builds the
 * matching handler with the repositories and interactors it was given. An unmatched type makes it
 * return null instead of throwing. Callers then subscribe to the handler's execute observable to
 * replay the query.
 */
package ru.bradavik.asko.inspection.query.factory

import rx.Observable
import ru.bradavik.asko.entity.InspectionNetworkQueryEntity
import ru.bradavik.asko.entity.InspectionProcessMetaNetworkQueryEntity
import ru.bradavik.asko.entity.InspectionProcessNetworkQuery
import ru.bradavik.asko.entity.SettingsNetworkQueryEntity
import ru.bradavik.asko.inspection.InspectionRepository2
import ru.bradavik.asko.inspection.SettingsInteractor
import ru.bradavik.asko.inspection.process.InspectionProcessAdvanceUseCase
import ru.bradavik.asko.inspection.process.InspectionProcessFinishUseCase
import ru.bradavik.asko.inspection.process.InspectionProcessLoadUseCase
import ru.bradavik.asko.inspection.process.InspectionProcessUpload
import ru.bradavik.asko.inspection.process.InspectionStartUseCase
import ru.bradavik.asko.inspection.process.FullProcessUpload
import ru.bradavik.asko.inspection.process.NetworkInspectionQuery
import ru.bradavik.asko.inspection.process.NetworkInspectionSyncQuery
import ru.bradavik.asko.inspection.process.NewInspectionUpload
import ru.bradavik.asko.inspection.process.InspectionUpload
import ru.bradavik.asko.inspection.process.ProcessMetaQuery
import ru.bradavik.asko.inspection.process.ProcessOnlyUpload
import ru.bradavik.asko.inspection.process.SettingsUpload
import ru.bradavik.asko.inspection.process.VideoStepMetaQuery
import ru.bradavik.asko.inspection.process.VideoStepQuery
import ru.bradavik.asko.inspection2.InspectionQueryRepository
import ru.bradavik.asko.inspection2.InspectionRepository
import ru.bradavik.asko.inspection2.NetworkQueryRepository

/**
 * Subclasses receive their entity and collaborators through their constructors, so execute needs
 * no arguments and can be called uniformly by whatever drains the queue.
 */
abstract class StepQuery {
    /**
     * The companion is named Factory, which is why callers write StepQuery.Factory.createX. Every
     * when below compares queryType by exact, case-sensitive string equality.
     */
    companion object Factory {

        /**
         * Four inspection query types are recognised here; any other value, including a
         * differently cased one, returns null.
         */
        fun createInspectionStep(
            inspectionNetworkQueryEntity: InspectionNetworkQueryEntity,
            inspectionNetworkQueryRepository: InspectionRepository,
            newInspectionInteractor: ru.bradavik.asko.inspection.InspectionRepository,
            processInteractor: InspectionRepository2,
            inspectionNeProcessNetworkQueryRepository: InspectionQueryRepository
        ): StepQuery? {
            return when (inspectionNetworkQueryEntity.queryType) {
                "end_inspection" -> NewInspectionUpload(
                    inspectionNetworkQueryEntity, inspectionNetworkQueryRepository, newInspectionInteractor
                )
                "new_inspection_form" -> NetworkInspectionQuery(
                    inspectionNetworkQueryEntity, inspectionNetworkQueryRepository, newInspectionInteractor
                )
                "new_inspection" -> NetworkInspectionSyncQuery(
                    inspectionNetworkQueryEntity, inspectionNetworkQueryRepository, newInspectionInteractor
                )
                "complete_process" -> InspectionUpload(
                    inspectionNetworkQueryEntity, inspectionNetworkQueryRepository,
                    inspectionNeProcessNetworkQueryRepository, processInteractor
                )
                else -> null
            }
        }

        /**
         * Takes the network query repository first and the entity second, the reverse of the other
         * create methods, so positional calls must follow this order.
         */
        fun createProcessStep(
            inspectionNetworkQueryRepository: InspectionRepository,
            inspectionProcessNetworkQueryEntity: InspectionProcessNetworkQuery,
            inspectionProcessNetworkQueryRepository: InspectionQueryRepository,
            processInteractor: InspectionRepository2
        ): StepQuery? {
            // Ten process query types map to nine handler classes. For example, an entity with
            // queryType "video_step" becomes a VideoStepQuery built from the same entity,
            // repository and interactor.
            return when (inspectionProcessNetworkQueryEntity.queryType) {
                "new_process" -> InspectionStartUseCase(
                    inspectionNetworkQueryRepository, inspectionProcessNetworkQueryEntity,
                    inspectionProcessNetworkQueryRepository, processInteractor
                )
                "video_step" -> VideoStepQuery(
                    inspectionProcessNetworkQueryEntity,
                    inspectionProcessNetworkQueryRepository,
                    processInteractor
                )
                "unsent_file" -> InspectionProcessAdvanceUseCase(
                    inspectionProcessNetworkQueryEntity,
                    inspectionProcessNetworkQueryRepository,
                    processInteractor
                )
                "file_step" -> InspectionProcessAdvanceUseCase(
                    inspectionProcessNetworkQueryEntity,
                    inspectionProcessNetworkQueryRepository,
                    processInteractor
                )
                "next_instruction_after_multi" -> InspectionProcessLoadUseCase(
                    inspectionProcessNetworkQueryEntity,
                    inspectionProcessNetworkQueryRepository,
                    processInteractor
                )
                "reset_process" -> InspectionProcessFinishUseCase(
                    inspectionProcessNetworkQueryEntity,
                    inspectionProcessNetworkQueryRepository,
                    processInteractor
                )
                "background_video_meta" -> InspectionProcessUpload(
                    inspectionProcessNetworkQueryEntity,
                    inspectionProcessNetworkQueryRepository,
                    processInteractor
                )
                "hide_step_hint" -> ProcessOnlyUpload(
                    inspectionProcessNetworkQueryEntity,
                    inspectionProcessNetworkQueryRepository,
                    processInteractor
                )
                "meta" -> FullProcessUpload(
                    inspectionProcessNetworkQueryEntity,
                    inspectionProcessNetworkQueryRepository,
                    processInteractor
                )
                "video_step_meta" -> VideoStepMetaQuery(
                    inspectionProcessNetworkQueryEntity,
                    inspectionProcessNetworkQueryRepository,
                    processInteractor
                )
                else -> null
            }
        }

        /**
         * This only handles InspectionProcessMetaNetworkQueryEntity. The single "meta" branch
         * means every other type returns null.
         */
        fun createMetaStep(
            inspectionProcessMetaNetworkQueryEntity: InspectionProcessMetaNetworkQueryEntity,
            inspectionProcessNetworkQueryRepository: InspectionQueryRepository,
            processInteractor: InspectionRepository2
        ): StepQuery? {
            return when (inspectionProcessMetaNetworkQueryEntity.queryType) {
                "meta" -> ProcessMetaQuery(
                    inspectionProcessMetaNetworkQueryEntity,
                    inspectionProcessNetworkQueryRepository,
                    processInteractor
                )
                else -> null
            }
        }

        /**
         * Only the "language" settings type has a handler, a SettingsUpload; all other settings
         * query types yield null.
         */
        fun createSettingsStep(
            settingsNetworkQueryEntity: SettingsNetworkQueryEntity,
            settingsNetworkQueryRepository: NetworkQueryRepository,
            settingsInteractor: SettingsInteractor
        ): StepQuery? {
            return when (settingsNetworkQueryEntity.queryType) {
                "language" -> SettingsUpload(
                    settingsNetworkQueryEntity,
                    settingsNetworkQueryRepository,
                    settingsInteractor
                )
                else -> null
            }
        }
    }

    /**
     * The two video handlers emit true once their entity is saved and let any error pass through
     * the observable unchanged.
     */
    abstract fun execute(): Observable<Boolean>
}
