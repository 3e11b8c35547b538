/*
 * Runs a repeating background upload pass for queued offline data, and lets callers start it,
 * trigger it, reset it and query it. startSending merges a ten-second timer with a manual trigger
 * subject. A filter lets a tick through only when no pass is in flight and sending is allowed.
 * Each admitted tick runs these steps strictly in order: logs, settings, inspection data, files,
 * process data, then a final file pass. sendStatus is the gate shared between ticks, and
 * currentState mirrors progress to the file presenter's progress stream. observeCleanup separately
 * deletes sent, idle offline queries from Realm.
 */
package ru.bradavik.asko.inspection

import java.util.concurrent.TimeUnit
import io.realm.kotlin.deleteFromRealm
import rx.Observable
import rx.Subscription
import rx.subjects.SerializedSubject
import ru.bradavik.asko.db.error.ApiException
import ru.bradavik.asko.offline.OfflineQueryEntity
import ru.bradavik.asko.data.RealmProvider.RealmHelper
import ru.bradavik.asko.presentation.di.InspectionDataSender
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.preferences.AppPreferences

class FeedbackPresenter(
        private val presenterConfiguration: AppSchedulers,
        private val appState: AppPreferences,
        private val systemInteractor: DeviceStatus,
        private val offlineSender: InspectionDataSender,
        private val unSentFileInteractor: FileSendingPresenter,
        private val feedbackInteractor: FeedbackInteractor
) {

    /**
     * Kept across calls so that repeated startSending calls reuse one live pipeline instead of
     * stacking timers.
     */
    private var subscription: Subscription? = null

    /**
     * The last progress value pushed: 1 while the first file pass reports progress, 0 otherwise.
     */
    private var currentState: Int = 0
    private val stateSubject: rx.subjects.PublishSubject<Long> = rx.subjects.PublishSubject.create()
    /**
     * Serialized so that onNext calls from different threads reach the merged stream one at a
     * time.
     */
    private val stateObservable: SerializedSubject<Long, Long> = stateSubject.toSerialized()

    private val statusIdle = 1
    private val statusDone = 2

    /**
     * Gate for the filter: statusDone while a pass is in flight, and statusIdle again once the
     * last step terminates or resetSending runs.
     */
    private var sendStatus = statusIdle

    private fun isAllowSending(): Boolean {
        // Handed to every sender step as a predicate, so each step re-evaluates the session,
        // token, network and migration state.
        return appState.sessionStarted && appState.hasToken() && isConnected() && !appState.migrateVersion()
    }

    private fun isConnected(): Boolean {
        // In the default mode this returns true without checking the network; in any other mode
        // only Wi-Fi counts.
        val allowCellularConnection = appState.getConnectionMode() == AppPreferences.defaultConnectionMode
        val isWifiOnConnected = systemInteractor.isWifiConnected()
        return if (allowCellularConnection) {
            true
        } else {
            isWifiOnConnected
        }
    }

    private fun setCurrentState(state: Int) {
        // Skips repeats so the progress stream sees only changes; repeated file callbacks
        // therefore emit 1 just once.
        if(currentState == state) return
        currentState = state
        unSentFileInteractor.getProgressObservable().onNext(state)
    }

    fun isSubscriptionFree(): Boolean {
        return (subscription == null || appState.sessionStarted)
    }

    fun hasSubscription() = (subscription != null)

    /**
     * If a live pipeline exists, this marks the session started, pushes 0L to force an immediate
     * pass and returns the same subscription; otherwise it builds a new pipeline.
     */
    fun startSending(): Subscription {
        if (subscription != null) {
            if (subscription?.isUnsubscribed == false) {
                appState.sessionStarted = true
                stateObservable.onNext(0L)
                return subscription!!
            } else {
                // A finished pipeline may have left the gate at statusDone; resetting it lets the
                // new chain's first tick pass.
                sendStatus = statusIdle
            }
        }
        // Runs every 10 seconds and whenever stateObservable emits
        val timerObservable = Observable.interval(0L, 10L, TimeUnit.SECONDS)
        subscription = Observable.merge(timerObservable, stateObservable)
                .filter {
                    // Example: a pass starts at the 0 s tick and is still uploading at 10 s; that
                    // tick sees statusDone and is dropped, so passes never overlap.
                    if (sendStatus != statusDone && isAllowSending()) {
                        sendStatus = statusDone
                        setCurrentState(0)
                        true
                    } else {
                        // Held back with no pass running: the queued files show as waiting.
                        if (sendStatus != statusDone) unSentFileInteractor.sendAllUnsentEntities({ false }, false, {}).subscribe({}, { e: Throwable -> e.printStackTrace() })
                        false
                    }
                }
                .flatMap { feedbackInteractor.sendPendingLogs { isAllowSending() } }
                .flatMap { offlineSender.sendSettingsData { isAllowSending() } }
                .flatMap { offlineSender.sendInspectionData { isAllowSending() } }
                .flatMap {unSentFileInteractor.sendAllUnsentEntities( { isAllowSending() },false, {
                    if(currentState != 1) {
                        setCurrentState(1)
                    } }) }
                .flatMap {
                    setCurrentState(0)
                    offlineSender.sendInspectionProcessData { isAllowSending() } }
                .flatMap { unSentFileInteractor.sendAllUnsentEntities( { isAllowSending() },true, {}).doAfterTerminate { sendStatus = statusIdle } }
                .onErrorReturn { e: Throwable ->
                    e.printStackTrace()
                    // Any error ends the merged stream after it emits true, so the next
                    // startSending finds the subscription unsubscribed and rebuilds; API errors
                    // also clear the session and are sent to the error stream.
                    if(e is ApiException) {
                        resetSending()
                        unSentFileInteractor.getErrorObservable().onError(e)
                        unSentFileInteractor.getErrorObservable().onError(null)
                    }
                    true
                }
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.backgroundThread)
                .subscribe({}, { e: Throwable -> e.printStackTrace() })
        return subscription!!
    }

    /**
     * Clearing the session flag makes isAllowSending false, and the gate is reopened.
     */
    fun resetSending() {
        appState.sessionStarted = false
        sendStatus = statusIdle
    }

    /**
     * Deletes offline queries marked sent and not in use, then emits true once; the work runs only
     * on subscription.
     */
    fun observeCleanup(): Observable<Boolean> {
        return Observable.create<Boolean>({ subscriber ->
            val realm = RealmHelper.getRealm()
            val realmQuery = realm.where(OfflineQueryEntity::class.java)
            realmQuery.equalTo("isSent", 1)
            realmQuery.equalTo("useInProgress", 0)
            val results = realmQuery.findAll()
            val resultList = results.toList()
            val resultSize = resultList.size
            // The transaction is opened only when something matches, and the same check guards the
            // commit.
            if (resultSize > 0) {
                realm.beginTransaction()
                for (offlineQueryEntity: OfflineQueryEntity in resultList) {
                    offlineQueryEntity.deleteFromRealm()
                }
            }
            if (resultSize > 0) {
                // Runs the helper's pre-commit hook inside the open transaction.
                RealmHelper.onBeforeCommit()
                realm.commitTransaction()
            }
            realm.close()
            subscriber.onNext(true)
            subscriber.onCompleted()
        })
    }

    // Names the inspection detail presenter uses: the sender runs while its subscription lives and
    // is bound while the session is started; refresh and start run a pass at once
    fun isRunning(): Boolean = subscription?.isUnsubscribed == false

    fun isBound(): Boolean = appState.sessionStarted

    fun start() {
        startSending()
    }

    fun refresh() {
        startSending()
    }
}
