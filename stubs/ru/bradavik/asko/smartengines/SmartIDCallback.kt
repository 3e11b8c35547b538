// Stands in for the SmartIDCallback of the Smart Engines SDK's camera view (the SDK is not
// served): what the scan screen is told.
package ru.bradavik.asko.smartengines

import biz.smartengines.smartid.swig.RecognitionResult

interface SmartIDCallback {
    fun error(message: String?)
    fun initialized(result: Boolean)
    fun recognized(result: RecognitionResult?)
    fun started()
    fun stopped()
}
