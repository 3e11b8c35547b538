/*
 * Wraps the array of hash strings Gson reads from "hashes". Equality, hashing and text form all go
 * by element contents.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

class HashesModel(@SerializedName("hashes") val items: Array<String>) {

    /**
     * Compares array contents, not references.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is HashesModel) return false
        return items.contentEquals(other.items)
    }

    /**
     * Content-based, so it stays consistent with equals: equal arrays give equal hashes.
     */
    override fun hashCode(): Int  = items.contentHashCode()

    override fun toString(): String = "HashesModel(items=${items.contentToString()})"

}
