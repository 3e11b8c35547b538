package ru.bradavik.asko.domain

import rx.Scheduler

/**
 * Schedulers holder
 */
class AppSchedulers(val mainThread: Scheduler, val backgroundThread: Scheduler)
