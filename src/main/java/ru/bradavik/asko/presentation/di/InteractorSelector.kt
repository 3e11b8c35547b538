/*
 * Chooses between paired online and offline dependencies using a single flag. Each select method
 * returns its offline instance when isOffline is true and its online instance otherwise. The two
 * members of a pair have different declared types, so Kotlin infers the return type as their
 * closest common supertype, which may be only Any.
 */
package ru.bradavik.asko.presentation.di

import ru.bradavik.asko.inspection.FileSendingPresenter
import ru.bradavik.asko.inspection.InspectionProcessNetworkRepository
import ru.bradavik.asko.inspection.InspectionProcessQueryInteractor
import ru.bradavik.asko.inspection.InspectionInteractor2
import ru.bradavik.asko.inspection.InspectionRepository
import ru.bradavik.asko.inspection.InspectionRepository2
import ru.bradavik.asko.inspection.LocalInspectionInteractor
import ru.bradavik.asko.inspection.NewInspectionInteractor

/**
 * The eight arguments form four pairs, and in each pair the member whose name contains Offline is
 * the one returned for offline mode.
 */
class InteractorSelector(
        private val newInspectionInteractor: InspectionRepository,
        private val newInspectionOfflineInteractor: NewInspectionInteractor,
        private val processInteractor: InspectionRepository2,
        private val processOfflineInteractor: InspectionProcessNetworkRepository,
        private val unSentFileInteractor: FileSendingPresenter,
        private val unSentFileOfflineInteractor: InspectionProcessQueryInteractor,
        private val dynamicFieldInteractor: InspectionInteractor2,
        private val dynamicFieldOfflineInteractor: LocalInspectionInteractor
)  {

    /**
     * For example, passing true returns newInspectionOfflineInteractor and passing false returns
     * newInspectionInteractor.
     */
    fun selectNewInspectionInteractor(isOffline: Boolean) =
            if (isOffline) newInspectionOfflineInteractor else newInspectionInteractor

    fun selectProcessInteractor(isOffline: Boolean) =
            if (isOffline) processOfflineInteractor else processInteractor

    fun selectUnSentFileInteractor(isOffline: Boolean) =
            if (isOffline) unSentFileOfflineInteractor else unSentFileInteractor

    fun selectDynamicFieldInteractor(isOffline: Boolean) =
            if (isOffline) dynamicFieldOfflineInteractor else dynamicFieldInteractor

}
