/*
 * Reply whose inspection key is read as a ProcessStatusesModel; it is lateinit, so reading it
 * unset throws.
 */
package ru.bradavik.asko.data.network.model

import com.google.gson.annotations.SerializedName
import ru.bradavik.asko.model.ProcessStatusesModel

class ProcessStatusesResponse : BaseResponse() {

    @SerializedName("inspection")
    lateinit var processStatusesModel: ProcessStatusesModel
}
