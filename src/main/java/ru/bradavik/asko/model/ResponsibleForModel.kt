/*
 * Holds an optional list of field names that Gson reads from "fields", and compares and hashes
 * instances by that list.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

/**
 * Класс-модель ответственного за обработку
 */
class ResponsibleForModel {

    @SerializedName("fields")
    private var fields: List<String>? = null


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResponsibleForModel) return false
        if (fields != other.fields) return false
        return true
    }

    /**
     * A null list hashes to 0, which matches equals treating two null lists as equal.
     */
    override fun hashCode(): Int {
        return fields?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ResponsibleForModel(field=$fields)"
    }

}
