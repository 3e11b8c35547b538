package ru.bradavik.asko.domain

import rx.Scheduler

/**
 * Schedulers holder
 */
class AppSchedulers(private val mainThread: Scheduler, private val backgroungThread: Scheduler) {

    /**
     * Both getters return the schedulers given at construction, unchanged.
     */
    fun getMainThread() = mainThread

    fun getBackgroundThread() = backgroungThread
}
