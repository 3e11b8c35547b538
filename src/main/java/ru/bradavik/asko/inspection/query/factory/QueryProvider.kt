/*
 * Builds StepQuery handlers for queued inspection, process, meta and settings queries. It keeps
 * the interactors and an inspection2 InspectionRepository2 from construction and combines them
 * with the entity and query repositories each caller passes in. Four methods hand off to
 * StepQuery.Factory, so they return null for a query type the factory does not match.
 * processMetaStep builds its handler directly instead.
 */
package ru.bradavik.asko.inspection.query.factory

import ru.bradavik.asko.entity.InspectionNetworkQueryEntity
import ru.bradavik.asko.entity.InspectionProcessMetaNetworkQueryEntity
import ru.bradavik.asko.entity.InspectionProcessNetworkQuery
import ru.bradavik.asko.entity.SettingsNetworkQueryEntity
import ru.bradavik.asko.inspection.InspectionRepository2
import ru.bradavik.asko.inspection.SettingsInteractor
import ru.bradavik.asko.inspection.process.ProcessMetaSyncQuery
import ru.bradavik.asko.inspection2.InspectionQueryRepository
import ru.bradavik.asko.inspection2.InspectionRepository
import ru.bradavik.asko.inspection2.NetworkQueryRepository

class QueryProvider(
    private val newInspectionInteractor: ru.bradavik.asko.inspection.InspectionRepository,
    private val processInteractor: InspectionRepository2,
    private val settingsInteractor: SettingsInteractor,
    private val inspectionRepository: ru.bradavik.asko.inspection2.InspectionRepository2
) {
    /**
     * The processInteractor parameter shadows the constructor property of the same name. The
     * caller's instance is what reaches createInspectionStep, while newInspectionInteractor comes
     * from this provider.
     */
    fun inspectionStep(
        inspectionNetworkQueryEntity: InspectionNetworkQueryEntity,
        inspectionNetworkQueryRepository: InspectionRepository,
        inspectionProcessNetworkQueryRepository: InspectionQueryRepository,
        processInteractor: InspectionRepository2
    ): StepQuery? {
        return StepQuery.Factory.createInspectionStep(
            inspectionNetworkQueryEntity,
            inspectionNetworkQueryRepository,
            newInspectionInteractor,
            processInteractor,
            inspectionProcessNetworkQueryRepository
        )
    }

    /**
     * The query repository is passed before the entity because createProcessStep declares them in
     * that order, unlike the other factory methods.
     */
    fun processStep(
        inspectionProcessNetworkQueryEntity: InspectionProcessNetworkQuery,
        inspectionNetworkQueryRepository: InspectionRepository,
        inspectionProcessNetworkQueryRepository: InspectionQueryRepository,
    ): StepQuery? {
        return StepQuery.Factory.createProcessStep(
            inspectionNetworkQueryRepository,
            inspectionProcessNetworkQueryEntity,
            inspectionProcessNetworkQueryRepository,
            processInteractor
        )
    }

    /**
     * Only an entity whose queryType is "meta" yields a handler; any other type gives null.
     */
    fun metaStep(
        inspectionProcessMetaNetworkQueryEntity: InspectionProcessMetaNetworkQueryEntity,
        inspectionProcessNetworkQueryRepository: InspectionQueryRepository
    ): StepQuery? {
        return StepQuery.Factory.createMetaStep(
            inspectionProcessMetaNetworkQueryEntity,
            inspectionProcessNetworkQueryRepository,
            processInteractor
        )
    }

    /**
     * This never returns null and does not look at the entity's query type. Every entity gets a
     * ProcessMetaSyncQuery wired with this provider's inspection2 repository and process
     * interactor.
     */
    fun processMetaStep(
        inspectionProcessMetaNetworkQueryEntity: InspectionProcessMetaNetworkQueryEntity,
        inspectionProcessNetworkQueryRepository: InspectionQueryRepository
    ): StepQuery {
        return ProcessMetaSyncQuery(
            inspectionProcessMetaNetworkQueryEntity,
            inspectionRepository,
            inspectionProcessNetworkQueryRepository,
            processInteractor
        )
    }

    /**
     * Settings entities are matched with the settings interactor supplied at construction. A null
     * result means the type has no handler.
     */
    fun settingsStep(
        settingsNetworkQueryEntity: SettingsNetworkQueryEntity,
        settingsNetworkQueryRepository: NetworkQueryRepository
    ): StepQuery? {
        return StepQuery.Factory.createSettingsStep(
            settingsNetworkQueryEntity,
            settingsNetworkQueryRepository,
            settingsInteractor
        )
    }
}
