/*
 * Relays BusMessage values from post to subscribers of events and observe, which both return one
 * stream.
 */
package ru.bradavik.asko.di

import ru.bradavik.asko.receiver.BusMessage
import rx.Observable
import rx.subjects.PublishSubject

class EventBus {

    /**
     * PublishSubject keeps no history, so a subscriber gets only the messages posted after it
     * subscribes.
     */
    private val subject = PublishSubject.create<BusMessage>()
    /**
     * The serialized wrapper lets post be called from several threads at once.
     */
    private val bus = subject.toSerialized()

    fun post(message: BusMessage) {
        bus.onNext(message)
    }

    val events: Observable<BusMessage>
        get() = bus

    fun observe(): Observable<BusMessage> = events
}
