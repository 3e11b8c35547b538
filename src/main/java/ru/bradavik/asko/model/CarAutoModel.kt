/*
 * Gson-mapped car model Item whose generations map keeps untyped values, with wildcards suppressed
 * so Java sees plain Any.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class CarAutoModel (
    @SerializedName("id")
    override var id: Long,
    @SerializedName("name")
    override var name: String,
    @SerializedName("generations")
    var generations: Map<Long, @JvmSuppressWildcards Any?>,
    @SerializedName("ord")
    override var ord: Int
): Item
