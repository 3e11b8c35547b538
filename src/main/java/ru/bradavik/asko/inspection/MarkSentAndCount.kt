/*
 * After a successful save, counts the upload as a success and queues its inspection in the step's
 * save list. It then emits true.
 */
package ru.bradavik.asko.inspection

import com.pushtorefresh.storio.sqlite.operations.put.PutResult
import rx.functions.Func1

internal class MarkSentAndCount(private val upload: UploadInspectionItem) : Func1<PutResult, Boolean> {
    override fun call(result: PutResult?): Boolean {
        val step = upload.processSingle.step
        step.successCount++
        step.inspectionsToSave.add(upload.inspection)
        return true
    }
}
