/*
 * Gson-mapped filter data; the nested car wrapper stays private, and cars exposes only its carMap.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class FilterModel(
        @SerializedName("cars")
        private val autoCarModel: AutoCarModel= AutoCarModel(),
        @SerializedName("status")
        val statusMap: Map<Long, StatusModel> = emptyMap()){

        val cars
            get() = autoCarModel.carMap
}
