package ru.bradavik.asko.domain.interactor

/**
 * The process screen's offline side: what it asks for is queued as network queries in the local
 * database (inspection2.InspectionRepository) and sent with the rest of the queue.
 */
typealias ProcessOfflineInteractor = ru.bradavik.asko.inspection2.InspectionRepository
