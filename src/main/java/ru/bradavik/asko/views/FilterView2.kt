/*
 * Display and navigation calls for a screen that shows the version, language, connection and
 * shooting modes and user name, and that opens support, terms, company info, privacy, login and
 * logout flows. Every member is abstract.
 */
package ru.bradavik.asko.views

interface FilterView2 : BaseView {
    fun back()
    fun showVersion(version: String)
    fun updateConnection()
    fun showLanguage(language: String)
    fun updateData()
    fun setHint()
    fun showLogInForm()
    fun showDeleteAccForm()
    fun cleanToolbar()
    /**
     * Same shape as showConnectionModes: the options, the current choice, a title, and separate
     * enabled and visible flags.
     */
    fun showLanguages(languages: List<String>, selectedLanguage: String, title: String, isEnabled: Boolean, isVisible: Boolean)
    fun showError(message: String)
    fun showUserName(name: String)
    fun clearSideMenuBadge()
    fun showSelectMapDialog()
    fun setListener()
    fun removeListener()
    fun showPhone(phone: String)
    fun showProgress()
    fun setNotification(text: String)
    fun hideProgress()
    fun showConnectionModes(modes: List<String>, selectedMode: String, title: String, isEnabled: Boolean, isVisible: Boolean)
    fun showConnectionMode(mode: String)
    fun showLogoutDialog()
    fun openSupportScreen()
    fun openTermsScreen()
    fun openCompanyInfoScreen()
    fun openPrivacyPolicy()
    fun showOfflineMode()
    fun showOnlineMode()
    fun openLoginScreen()
    fun restartApp()
    fun showShootingMode(mode: String)
    fun showShootingModeDialog()
    fun showConnectionModeDialog()
    fun showLanguageDialog()
    fun hideCameraSettings()
    fun showCameraSettings()
    fun enableSaveButton()
    fun disableSaveButton()
    fun showDialog(title: String, message: String)
    fun closeScreen()
}
