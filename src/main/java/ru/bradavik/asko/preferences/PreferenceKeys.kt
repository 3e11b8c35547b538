/*
 * Names every SharedPreferences entry that AppPreferences reads or writes, keeping the strings
 * private and exposing them through getters. Changing a string makes values already stored under
 * the old name unreachable, and no two entries may share one string. Some getter names do not
 * follow their constant: mainKey returns the privacy-acceptance name, appData returns the
 * app-to-app name, and mainKeyName returns "MAIN".
 */
package ru.bradavik.asko.preferences

/**
 * Has only a companion object, so the keys are reached through the class name and an instance
 * carries nothing.
 */
class PreferenceKeys {
    companion object {

        /**
         * defaultKeys also returns this string, so it serves both as a key name and as that
         * function's result.
         */
        private const val MAIN_KEY = "MAIN"
        private const val TOKEN_KEY = "TOKEN"
        private const val REMEMBER_ME_KEY = "REMEMBER_ME"
        private const val CONNECTION_MODE_KEY = "CONNECTION_MODE"
        private const val SHOOTING_MATERIALS_SAVE_MODE_KEY = "SHOOTING_MATERIALS_SAVE_MODE"
        private const val LAST_PHONE_KEY = "LAST_PHONE"
        private const val SUPPORT_MODEL_KEY = "SUPPORT_MODEL"
        private const val TERMS_BUTTON_MODEL_KEY = "TERMS_BUTTON_MODEL"
        private const val COMPANY_INFO_BUTTON_KEY = "COMPANY_INFO_BUTTON"
        private const val USER_MODEL_KEY = "USER_MODEL"
        private const val USER_FEATURES_KEY = "user_features"
        private const val OFFLINE_SERVICES_LAST_UPDATE_KEY = "OFFLINE_SERVICES_LAST_UPDATE"
        private const val APP_VERSION_KEY = "app_version"
        private const val IS_FIRST_START_KEY = "is_first_start"
        private const val IS_FIRST_START_LANGUAGE_KEY = "is_first_start_language"
        private const val LANGUAGE_KEY = "language"
        private const val REFRESH_VIEW_KEY = "refresh_view"
        private const val ACCEPT_PRIVACY_KEY = "accept_privacy_and_terms"
        private const val LAST_RATE_US_KEY = "last_rate_us_success_info"
        private const val ALLOW_ADD_INSPECTIONS_KEY = "allow_add_inspections"
        private const val APP_2_APP_DATA_KEY = "app_2_app_data"
        private const val IS_FIRST_REFERRER_LINK_KEY = "is_first_referrer_link"
        private const val USER_PROFILE_KEY = "user_profile"

        val lastPhoneKey get() = LAST_PHONE_KEY
        val connectionModeKey get() = CONNECTION_MODE_KEY
        val shootingMaterialsKey get() = SHOOTING_MATERIALS_SAVE_MODE_KEY
        val offlineServicesKey get() = OFFLINE_SERVICES_LAST_UPDATE_KEY
        val supportModelKey get() = SUPPORT_MODEL_KEY
        val termsButtonKey get() = TERMS_BUTTON_MODEL_KEY
        val companyInfoButtonKey get() = COMPANY_INFO_BUTTON_KEY
        val tokenKey get() = TOKEN_KEY
        val rememberMeKey get() = REMEMBER_ME_KEY
        val mainKeyName get() = MAIN_KEY
        val userModelKey get() = USER_MODEL_KEY
        val userFeaturesKey get() = USER_FEATURES_KEY
        val appVersionKey get() = APP_VERSION_KEY
        val firstStartKey get() = IS_FIRST_START_KEY
        val firstStartLanguageKey get() = IS_FIRST_START_LANGUAGE_KEY
        val languageKey get() = LANGUAGE_KEY
        val refreshViewKey get() = REFRESH_VIEW_KEY
        /**
         * Feeds AppPreferences.isPrivacyAccepted despite its name.
         */
        val mainKey get() = ACCEPT_PRIVACY_KEY
        val lastRateUsKey get() = LAST_RATE_US_KEY
        val allowAddInspectionsKey get() = ALLOW_ADD_INSPECTIONS_KEY
        /**
         * Used by AppPreferences for the deep-link parameter map.
         */
        val appData get() = APP_2_APP_DATA_KEY
        val firstReferrerLinkKey get() = IS_FIRST_REFERRER_LINK_KEY
        val userProfileKey get() = USER_PROFILE_KEY

        /**
         * The name of the preferences file that the app's PreferencesManager keeps its values in.
         */
        fun defaultKeys() = MAIN_KEY
    }
}
