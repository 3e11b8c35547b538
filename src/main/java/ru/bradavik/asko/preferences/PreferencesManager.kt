/*
 * Wraps one private SharedPreferences file chosen by name. Getters pass the caller's default
 * through, and each put writes a single key and applies it.
 */
package ru.bradavik.asko.preferences

import android.content.Context
import android.content.SharedPreferences

open class PreferencesManager(private val name: String, val context: Context) {

    private val prefs: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getBoolean(key: String, defValue: Boolean): Boolean {

        return prefs.getBoolean(key, defValue)
    }

    fun getLong(key: String, defValue: Long): Long {
        return prefs.getLong(key, defValue)
    }

    fun getString(key: String, defValue: String?): String? {
        return prefs.getString(key, defValue)
    }

    open fun putBoolean(key: String, value: Boolean) {
        // apply updates the in-memory values at once, so a following get sees them, and writes to
        // disk later without reporting failure.
        prefs.edit().putBoolean(key, value).apply()
    }

    open fun putString(key: String, value: String?) {
        // A null value removes the key, which is how AppPreferences clears the token and stored
        // models.
        prefs.edit().putString(key, value).apply()
    }

    fun putLong(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }

    /**
     * These forward to the plain versions, so overrides of the open putString and putBoolean apply
     * to them too.
     */
    fun putString2(key: String, value: String?) = putString(key, value)

    fun putBoolean2(key: String, value: Boolean) = putBoolean(key, value)

    fun putLong2(key: String, value: Long) = putLong(key, value)

}
