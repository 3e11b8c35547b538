/*
 * Error handler for an inspection upload. It prints the stack trace, adds one to the step's error
 * count and emits true so the sync continues.
 */
package ru.bradavik.asko.inspection

import rx.functions.Func1

internal class CountErrorAndTrue(private val upload: UploadInspectionItem) : Func1<Throwable, Boolean> {
    override fun call(e: Throwable): Boolean {
        e.printStackTrace()
        upload.processSingle.step.errorCount++
        return true
    }
}
