/*
 * Decides when to show a rate-us prompt and reports the user's choices. getRateUsObservable reads
 * the last saved ActionEvent and emits the model after a computed delay; on emission it saves a
 * shown event and notifies the server. dismissRateUs and acceptRateUs save a declined or accepted
 * event and send the answer. Every network call here is subscribed on the background scheduler
 * with no result returned to the caller, and errors are only printed.
 */
package ru.bradavik.asko.inspection

import java.util.Date
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.functions.Action1
import ru.bradavik.asko.model.ActionEvent
import ru.bradavik.asko.model.RateUsAlreadyPostModel
import ru.bradavik.asko.model.RateUsHintPostModel
import ru.bradavik.asko.model.RateUsModel
import ru.bradavik.asko.model.RateUsShowPostModel
import ru.bradavik.asko.data.network.ApiClientFactory
import ru.bradavik.asko.data.network.model.ReasonsListResponse
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.preferences.AppPreferences
import ru.bradavik.asko.k.TextUtils2

class RateUsInteractor constructor(private val appState: AppPreferences,
                                   private val networkClient: ApiClientFactory,
                                   private val presenterConfiguration: AppSchedulers,
                                   private val connectivityInteractor: ConnectivityInteractor) : BaseDeviceStatus() {

    /**
     * Records the prompt as shown (type 2) and posts rateUsShow. currentTime is the seconds value
     * taken when getRateUsObservable built the stream, so after a delay the saved time is earlier
     * than the actual show.
     */
    private fun scheduleTimer(uuid: String, currentTime: Long) {
        appState.saveRateUsSuccessInfo(ActionEvent(uuid, 2, currentTime, TextUtils2.formatDate(Date())))
        networkClient.rateUsShow(RateUsShowPostModel(uuid), TextUtils2.formatDate(Date()), appState.token)
        .subscribeOn(presenterConfiguration.backgroundThread).subscribe(RateUsSuccessAction, RateUsErrorAction)
    }

    /**
     * Maps the saved action type to an answer: 0 to "no", 1 to "yes", and anything else, such as 2
     * for shown, to an empty string. The answer is then re-sent with the event's uuid and stored
     * date string.
     */
    private fun sendRateUsStatus(actionEvent: ActionEvent) {
        val type = when (actionEvent.actionType) {
           0 -> {
               "no"
           }
           1 -> {
               "yes"
           }
           else -> {
                ""
           }
        }
        networkClient.rateUsAlready(RateUsAlreadyPostModel(actionEvent.uuid, actionEvent.dateTime, type), TextUtils2.formatDate(Date()), appState.token)
        .subscribeOn(presenterConfiguration.backgroundThread)
                .subscribe(StatusSuccessAction, StatusErrorAction)
    }

    fun dismissRateUs(uuid: String) {
        // Time is stored in whole seconds (milliseconds / 1000), matching the currentTime that
        // getRateUsObservable compares against.
        appState.saveRateUsSuccessInfo(ActionEvent(uuid, 0, Date().time / 1000, TextUtils2.formatDate(Date())))
        networkClient.rateUsHint(RateUsHintPostModel(uuid, "no"), TextUtils2.formatDate(Date()), appState.token)
        .subscribeOn(presenterConfiguration.backgroundThread).subscribe(DismissSuccessAction, DismissErrorAction)
    }

    fun acceptRateUs(uuid: String) {
        appState.saveRateUsSuccessInfo(ActionEvent(uuid, 1,Date().time / 1000, TextUtils2.formatDate(Date())))
        networkClient.rateUsHint(RateUsHintPostModel(uuid, "yes"), TextUtils2.formatDate(Date()), appState.token)
        .subscribeOn(presenterConfiguration.backgroundThread)
                .subscribe(AcceptSuccessAction, AcceptErrorAction)
    }

    /**
     * Emits the model once after the delay. Without an explicit scheduler, RxJava's delay runs on
     * its computation scheduler.
     */
    private fun delayRateUs(delay: Long, timeUnit: TimeUnit, rateUsModel: RateUsModel):Observable<RateUsModel> {
        return Observable.just(rateUsModel).delay(delay, timeUnit)
    }

    // Action types of the saved event: 0 - declined, 1 - accepted, 2 - shown
    fun getRateUsObservable(rateUsModel: RateUsModel?): Observable<RateUsModel> {
        val event = appState.rateUsSuccessInfo
        // With no model, no Android deep link or no active network, nothing is emitted and nothing
        // is saved or sent.
        if (rateUsModel == null || rateUsModel.deeplinkAndroid.isNullOrEmpty() || !connectivityInteractor.isConnected()) {
            return Observable.empty()
        }
        val currentTime = Date().time / 1000
        // With no saved event, the prompt appears after showTimeoutMSec alone.
        return if (event == null) {
            delayRateUs(rateUsModel.showTimeoutMSec, TimeUnit.MILLISECONDS, rateUsModel)
                    .doOnNext {
                        scheduleTimer(rateUsModel.uuid!!, currentTime)
                    }
        } else {
            // diff is the number of seconds since the saved event; for example, an event saved at
            // 1000 with now at 1600 gives 600.
            val diff = currentTime - event.time
            if (event.actionType == 1) {
                // Still inside the cooldown: the previous answer is re-sent immediately, when this
                // method is called and before any subscription. The stream then waits out the rest
                // in seconds plus showTimeoutMSec; for example, timeoutAfterYes 3600 with diff 600
                // waits 3000 s and then showTimeoutMSec ms.
                if (rateUsModel.timeoutAfterYes > diff) {
                    sendRateUsStatus(event)
                    delayRateUs(rateUsModel.timeoutAfterYes - diff, TimeUnit.SECONDS, rateUsModel).delay(rateUsModel.showTimeoutMSec, TimeUnit.MILLISECONDS)
                            .doOnNext {
                                scheduleTimer(rateUsModel.uuid!!, currentTime)
                            }
                } else {
                    delayRateUs(rateUsModel.showTimeoutMSec, TimeUnit.MILLISECONDS, rateUsModel)
                            .doOnNext {
                                scheduleTimer(rateUsModel.uuid!!, currentTime)
                            }
                }
            } else if (event.actionType == 0 || event.actionType == 2) {
                // Declined and shown events share the timeoutAfterNo cooldown, and a type-2 event
                // re-sent here goes out with an empty answer string.
                if (rateUsModel.timeoutAfterNo > diff) {
                    sendRateUsStatus(event)
                    delayRateUs(rateUsModel.timeoutAfterNo - diff, TimeUnit.SECONDS, rateUsModel).delay(rateUsModel.showTimeoutMSec, TimeUnit.MILLISECONDS)
                            .doOnNext {
                                scheduleTimer(rateUsModel.uuid!!, currentTime)
                            }
                } else {
                    delayRateUs(rateUsModel.showTimeoutMSec, TimeUnit.MILLISECONDS, rateUsModel)
                            .doOnNext {
                                scheduleTimer(rateUsModel.uuid!!, currentTime)
                            }
                }
            } else {
                // Any other saved action type produces no prompt.
                Observable.empty()
            }
        }
    }


    /**
     * The success handlers here ignore the response, and the error handlers only print the stack
     * trace.
     */
    private object RateUsSuccessAction : Action1<ReasonsListResponse> {
        override fun call(r: ReasonsListResponse) {
        }
    }

    private object RateUsErrorAction : Action1<Throwable> {
        override fun call(e: Throwable) {
            e.printStackTrace()
        }
    }

    private object AcceptSuccessAction : Action1<ReasonsListResponse> {
        override fun call(r: ReasonsListResponse) {}
    }

    private object AcceptErrorAction : Action1<Throwable> {
        override fun call(e: Throwable) {
            e.printStackTrace()
        }
    }

    private object DismissSuccessAction : Action1<ReasonsListResponse> {
        override fun call(r: ReasonsListResponse) {}
    }

    private object DismissErrorAction : Action1<Throwable> {
        override fun call(e: Throwable) {
            e.printStackTrace()
        }
    }

    private object StatusSuccessAction : Action1<ReasonsListResponse> {
        override fun call(r: ReasonsListResponse) {}
    }

    private object StatusErrorAction : Action1<Throwable> {
        override fun call(e: Throwable) {
            e.printStackTrace()
        }
    }

    // Names the inspection detail presenter uses
    fun getRateUs(rateUsModel: RateUsModel?): Observable<RateUsModel> = getRateUsObservable(rateUsModel)

    /**
     * setRated and setDeclined forward to acceptRateUs and dismissRateUs, so they save the event
     * and post the hint in the same way.
     */
    fun setRated(uuid: String) = acceptRateUs(uuid)

    fun setDeclined(uuid: String) = dismissRateUs(uuid)
}
