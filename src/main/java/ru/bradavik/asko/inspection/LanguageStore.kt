/*
 * Writes the chosen interface language to PreferencesManager under languageKey. The two select
 * methods store the AppPreferences values that LocalizedStrings.applyLocale maps to ru and en.
 */
package ru.bradavik.asko.inspection

import ru.bradavik.asko.preferences.AppPreferences
import ru.bradavik.asko.preferences.PreferenceKeys
import ru.bradavik.asko.preferences.PreferencesManager

class LanguageStore(private val preferences: PreferencesManager) : BaseDeviceStatus() {
    fun saveLanguage(language: String, refresh: Boolean) {
        preferences.putString(PreferenceKeys.languageKey, language)
        preferences.putBoolean(PreferenceKeys.refreshViewKey, refresh)
    }

    fun selectEnglish() {
        preferences.putString(PreferenceKeys.languageKey, AppPreferences.fallbackLanguage)
    }

    fun selectRussian() {
        preferences.putString(PreferenceKeys.languageKey, AppPreferences.defaultLanguage)
    }
}
