/*
 * Reply holding a FilterModel under the key data; it is lateinit and must be present before it is
 * read.
 */
package ru.bradavik.asko.data.network.model

import com.google.gson.annotations.SerializedName
import ru.bradavik.asko.model.FilterModel

class FilterResponse : BaseResponse() {

    @SerializedName("data")
    lateinit var filter: FilterModel
}
