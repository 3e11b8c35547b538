package ru.bradavik.asko.inspection

import ru.bradavik.asko.model.BaseModel
import ru.bradavik.asko.model.ErrorResult
import ru.bradavik.asko.model.StatusCode
import rx.Observable
import rx.subjects.ReplaySubject

/**
 * Carries the events of one inspection-list load cycle to its subscribers; a subscriber that
 * joins mid-cycle gets the events dispatched so far. While passAll is off (the offline sync
 * rewrites the local tables), only status codes and errors go out.
 */
class InspectionLoadingRelay {

    private var subject: ReplaySubject<BaseModel> = ReplaySubject.create()
    private var passAll = true

    fun dispatch(model: BaseModel) {
        if (passAll || model is StatusCode || model is ErrorResult) {
            subject.onNext(model)
        }
    }

    fun observable(): Observable<BaseModel> = subject

    /** Starts a new cycle, passing all events; subscribers of the old one get no more events. */
    fun reset() {
        subject = ReplaySubject.create()
        passAll = true
    }

    fun setPassAll(passAll: Boolean) {
        this.passAll = passAll
    }

    fun complete() {
        subject.onCompleted()
    }

    /** An update from the server waits to be shown (a push sets it, the detail screen clears it). */
    private var pendingUpdate = false

    fun hasPendingUpdate(): Boolean = pendingUpdate

    fun setPendingUpdate(pending: Boolean) {
        pendingUpdate = pending
    }

    fun post(model: BaseModel) = dispatch(model)

    fun observe(): Observable<BaseModel> = observable()
}
