/*
 * Reply with a pageUrl string; it is lateinit, so reading it unset throws.
 */
package ru.bradavik.asko.data.network.model

import com.google.gson.annotations.SerializedName

class PageUrlResponse : BaseResponse() {

    @SerializedName("pageUrl")
    lateinit var pageUrl: String
}
