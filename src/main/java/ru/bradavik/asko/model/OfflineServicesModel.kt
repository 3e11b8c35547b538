/*
 * Gson-parsed snapshot of offline insurance services with a timestamp, change flag and statuses.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

/**
 * The service list and status map default to null, so readers must check for null.
 */
data class OfflineServicesModel(

        @SerializedName("lastUpdated")
        var lastUpdated: Long = 0L,

        @SerializedName("insureServicesOffline")
        var insureServicesOffline: List<InsureServicesOfflineModel>? = null,

        /**
         * Поле для понимания в App, что данные изменились.
         */
        @SerializedName("changed")
        var changed: Boolean = false,

        @SerializedName("statuses")
        var statuses: Map<String, SimpleStatusModel>? = null
)
