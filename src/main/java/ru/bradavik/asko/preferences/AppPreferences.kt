/*
 * Reads and writes the app's saved settings through a PreferencesManager, using key names from
 * PreferenceKeys. Flags, numbers and strings are stored directly. Model objects and the features
 * list are stored as JSON text that Gson writes and parses on every call, so each getter returns a
 * new object, or null when the key is absent. The version checks compare against a literal
 * repeated in three places. clearSession wipes the login state after it unsubscribes the current
 * user's push topic.
 */
package ru.bradavik.asko.preferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Locale
import ru.bradavik.asko.BrandAccess
import ru.bradavik.asko.inspection.PushTopicManager
import ru.bradavik.asko.model.ActionEvent
import ru.bradavik.asko.model.MenuActionModel
import ru.bradavik.asko.model.SupportModel
import ru.bradavik.asko.model.UserModel
import ru.bradavik.asko.model.UserProfileModel

open class AppPreferences(private val preferencesManager: PreferencesManager, private val pushInteractor: PushTopicManager) {

    /** The app's API key (R.string.api_key), which signs the requests that carry it. */
    val apiKey: String
        get() = preferencesManager.context.getString(ru.calcul.osmotr.sber.R.string.api_key)

    /**
     * Must match the literals in isVersionCurrent and migrateVersion, otherwise every start is
     * seen as a version change.
     */
    open fun saveVersion() =
        preferencesManager.putString(PreferenceKeys.appVersionKey, "2.7.1.0")

    var sessionStarted: Boolean = true

    open fun isVersionCurrent(): Boolean =
        preferencesManager.getString(PreferenceKeys.appVersionKey, "") == "2.7.1.0"

    open fun setFirstStart(isFirst: Boolean) =
        preferencesManager.putBoolean(PreferenceKeys.firstStartKey, isFirst)

    /**
     * Reads the same key as migrateVersion but with default false, so on a fresh install this
     * returns false until migrateVersion, setFirstStart or clearSession writes the flag.
     */
    open fun isFirstStart(): Boolean =
        preferencesManager.getBoolean(PreferenceKeys.firstStartKey, false)

    open fun isFirstStartLanguage(): Boolean =
        preferencesManager.getBoolean(PreferenceKeys.firstStartLanguageKey, true)

    open fun setFirstStartLanguage(isFirst: Boolean) =
        preferencesManager.putBoolean(PreferenceKeys.firstStartLanguageKey, isFirst)

    fun setFirstReferrerLink(isFirst: Boolean) =
        preferencesManager.putBoolean(PreferenceKeys.firstReferrerLinkKey, isFirst)

    fun isFirstReferrerLink(): Boolean =
        preferencesManager.getBoolean(PreferenceKeys.firstReferrerLinkKey, true)

    open fun migrateVersion(): Boolean {
        val isFirstStart = preferencesManager.getBoolean(PreferenceKeys.firstStartKey, true)
        val isVersionMismatch = preferencesManager.getString(PreferenceKeys.appVersionKey, "") != "2.7.1.0"
        val wasUpdated = isVersionMismatch || isFirstStart
        if (wasUpdated) {
            preferencesManager.putBoolean(PreferenceKeys.firstStartKey, true)
        }
        return wasUpdated
    }

    fun setAllowAddInspections(value: Boolean) =
        preferencesManager.putBoolean(PreferenceKeys.allowAddInspectionsKey, value)

    fun isAllowAddInspections(): Boolean =
        preferencesManager.getBoolean(PreferenceKeys.allowAddInspectionsKey, false)

    fun saveDeepLinkParameters(deepLinkParameters: Map<String, String>) {
        val parameters = Gson().toJson(deepLinkParameters)
        preferencesManager.putString(PreferenceKeys.appData, parameters)
    }

    val deepLinkParameters: Map<String, String>?
        get() {
            val data = preferencesManager.getString(PreferenceKeys.appData, null)

            // Map::class.java carries no type arguments, so Gson builds the entries from the JSON
            // value types; a missing key gives null without parsing.
            return data?.let { Gson().fromJson<Map<String, String>>(it, Map::class.java) }
        }

    /**
     * The push topic is named by the user id, so it must be read before userModelKey is cleared
     * below. Language, connection mode, last phone, features, version and other keys not written
     * here keep their values. Resetting the shooting mode to DEFAULT_LAST_MODE makes
     * isShootingMaterialsSaveModeSet false again.
     */
    open fun clearSession() {
        userModel?.id?.let { pushInteractor.unsubscribeFromTopic(it.toString()) }
        preferencesManager.putBoolean(PreferenceKeys.firstStartKey, true)
        preferencesManager.putBoolean(PreferenceKeys.firstStartLanguageKey, true)
        // A null string removes the key in SharedPreferences, so hasToken, isRememberMe and
        // isLoggedIn all turn false.
        preferencesManager.putString(PreferenceKeys.tokenKey, null)
        preferencesManager.putBoolean(PreferenceKeys.rememberMeKey, false)
        preferencesManager.putString(PreferenceKeys.userModelKey, null)
        preferencesManager.putLong(PreferenceKeys.offlineServicesKey, 0)
        preferencesManager.putLong(
            PreferenceKeys.shootingMaterialsKey,
            DEFAULT_LAST_MODE
        )
        preferencesManager.putString(PreferenceKeys.userProfileKey, null)
    }

    fun saveRateUsSuccessInfo(rateUsSuccessInfoModel: ActionEvent) =
        preferencesManager.putString(PreferenceKeys.lastRateUsKey, Gson().toJson(rateUsSuccessInfoModel))

    /**
     * Gson returns null for null input, so this and the other JSON getters give null when nothing
     * has been saved.
     */
    val rateUsSuccessInfo: ActionEvent?
        get() =
            Gson().fromJson(preferencesManager.getString(PreferenceKeys.lastRateUsKey, null), ActionEvent::class.java)

    fun getUserProfile(): UserProfileModel? =
        Gson().fromJson(
            preferencesManager.getString(PreferenceKeys.userProfileKey, null),
            UserProfileModel::class.java
        )

    /**
     * mainKey names the "accept_privacy_and_terms" entry, not the "MAIN" constant, which
     * mainKeyName exposes.
     */
    open val isPrivacyAccepted: Boolean get() = preferencesManager.getBoolean(PreferenceKeys.mainKey, false)

    /**
     * Unlike token, which turns a missing value into an empty string, this returns null when no
     * token is stored.
     */
    open fun getTokenOrNull(): String? = if (hasToken()) token else null

    open fun hasToken(): Boolean = preferencesManager.getString(PreferenceKeys.tokenKey, null) != null

    open val token: String get() = preferencesManager.getString(PreferenceKeys.tokenKey, "") ?: ""

    open val isRememberMe: Boolean
        get() =
            preferencesManager.getBoolean(PreferenceKeys.rememberMeKey, false) && hasToken()

    /**
     * True only when the stored value differs from DEFAULT_LAST_MODE (2). A stored 1 gives true,
     * while a stored 2 or no value gives false, so choosing mode 2 reads as unset.
     */
    open fun isShootingMaterialsSaveModeSet(): Boolean =
        preferencesManager.getLong(PreferenceKeys.shootingMaterialsKey, DEFAULT_LAST_MODE) != DEFAULT_LAST_MODE

    open fun getSupportModel(): SupportModel? =
        Gson().fromJson(preferencesManager.getString(PreferenceKeys.supportModelKey, null), SupportModel::class.java)

    open val termsButtonModel: MenuActionModel?
        get() =
            Gson().fromJson(preferencesManager.getString(PreferenceKeys.termsButtonKey, null), MenuActionModel::class.java)

    open val companyInfoButtonModel: MenuActionModel?
        get() =
            Gson().fromJson(preferencesManager.getString(PreferenceKeys.companyInfoButtonKey, null), MenuActionModel::class.java)

    open val offlineServicesLastUpdate: Long
        get() =
            preferencesManager.getLong(PreferenceKeys.offlineServicesKey, 0)

    /**
     * With nothing stored, the locale's language is used only if it is "ru" or "en" and
     * BrandAccess.isAllowedBrand() is true; otherwise the result is "ru". A "de" device gets "ru",
     * and an "en" device gets "en" only for an allowed brand. The result is not saved, so the
     * check repeats on each read.
     */
    open val language: String
        get() {
            val current = preferencesManager.getString(PreferenceKeys.languageKey, null)
            if (current == null) {
                val language = Locale.getDefault().language
                if (language != FALLBACK_LANGUAGE && language != DEFAULT_LANGUAGE
                    || !BrandAccess.isAllowedBrand()
                ) {
                    return DEFAULT_LANGUAGE
                }
                return language
            }
            return preferencesManager.getString(
                PreferenceKeys.languageKey,
                DEFAULT_LANGUAGE
            ) ?: DEFAULT_LANGUAGE
        }

    open fun getShootingMaterialsSaveMode(): Long =
        preferencesManager.getLong(PreferenceKeys.shootingMaterialsKey, DEFAULT_LAST_MODE)

    open fun getConnectionMode(): Long =
        preferencesManager.getLong(PreferenceKeys.connectionModeKey, DEFAULT_CONNECTION_MODE)

    open val lastPhone: String? get() = preferencesManager.getString(PreferenceKeys.lastPhoneKey, null)

    open val userModel: UserModel?
        get() =
            Gson().fromJson(preferencesManager.getString(PreferenceKeys.userModelKey, null), UserModel::class.java)

    /**
     * A case-sensitive match on "client"; a missing user or a null role gives false.
     */
    open val isClientMode: Boolean
        get() {
            val userRole = userModel?.role ?: ""
            return userRole == "client"
        }

    open val userId: Int
        get() {
            val userModel = this.userModel

            return userModel?.id ?: 0
        }

    /** The features of the user as the inspection list last reported them. */
    open var features: List<String>
        get() = getUserFeatures()
        set(value) = preferencesManager.putString(PreferenceKeys.userFeaturesKey, Gson().toJson(value))

    /**
     * The TypeToken keeps the element type as String, and a null parse result becomes an empty
     * list.
     */
    open fun getUserFeatures(): List<String> {
        val list = preferencesManager.getString(PreferenceKeys.userFeaturesKey, "")
        return Gson().fromJson(list, object : TypeToken<List<String>>() {}.type) ?: emptyList()
    }


    // Names the inspection detail presenter uses
    fun appMode(): Long = getConnectionMode()

    /**
     * Depends on the token alone and ignores the remember-me flag that isRememberMe also checks.
     */
    fun isLoggedIn(): Boolean = hasToken()

    fun logout() = clearSession()
    companion object {
        private const val DEFAULT_CONNECTION_MODE: Long = 1
        private const val DEFAULT_SHOOTING_MODE: Long = 2
        private const val DEFAULT_ALT_MODE: Long = 1
        private const val DEFAULT_LAST_MODE: Long = 2
        private const val DEFAULT_LANGUAGE = "ru"
        private const val FALLBACK_LANGUAGE = "en"

        val defaultConnectionMode get() = DEFAULT_CONNECTION_MODE

        val defaultShootingMode get() = DEFAULT_SHOOTING_MODE

        val defaultLastMode get() = DEFAULT_LAST_MODE

        val defaultAltMode get() = DEFAULT_ALT_MODE

        val fallbackLanguage get() = FALLBACK_LANGUAGE

        val defaultLanguage get() = DEFAULT_LANGUAGE

        // Returns the constant shooting default, 2, whatever shooting mode is stored.
        fun serviceMode(): Long = DEFAULT_SHOOTING_MODE

    }
}
