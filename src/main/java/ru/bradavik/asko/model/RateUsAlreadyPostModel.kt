/*
 * Non-null post body of a uuid, a timestamp string sent under the JSON key when, and a hit value.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class RateUsAlreadyPostModel(
        @SerializedName("uuid") val uuid: String,
        @SerializedName("when") val dateTime: String,
        @SerializedName("hit") val hit: String
)
