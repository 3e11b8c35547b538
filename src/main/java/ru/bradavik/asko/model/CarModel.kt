/*
 * Gson-mapped car Item with brand, model and generation id, plus nested CarAutoModel entries keyed
 * by id.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

/**
 * Every field except id has a default, so Kotlin also generates a constructor taking only id.
 */
data class CarModel(
    @SerializedName("id")
    override val id: Long,
    @SerializedName("generationId")
    val generationId: Long = 0,
    @SerializedName("brand")
    val brand: String = "",
    @SerializedName("model")
    val model: String = "",
    @SerializedName("name")
    override val name: String = "",
    @SerializedName("models")
    val models: Map<Long, CarAutoModel?> = emptyMap(),
    @SerializedName("ord")
    override val ord: Int = 0
): Item
