/*
 * Replaces each Boolean it receives with the inspection id fixed at construction.
 */
package ru.bradavik.asko.inspection.process

import rx.functions.Func1

class InspectionIdConstantMapper(private val inspectionId: Long) : Func1<Boolean, Long> {

    override fun call(t: Boolean?): Long {
        return inspectionId
    }

}
