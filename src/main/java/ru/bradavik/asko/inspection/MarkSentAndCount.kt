package ru.bradavik.asko.inspection

import d.h.a.e.e.e.f_2
import rx.functions.Func1

internal class MarkSentAndCount(private val upload: UploadInspectionItem) : Func1<f_2, Boolean> {
    override fun call(result: f_2?): Boolean {
        val step = upload.processSingle.step
        // Each successful save counts once and queues the inspection for saving.
        step.successCount++
        step.inspectionsToSave.add(upload.inspection)
        return true
    }
}
