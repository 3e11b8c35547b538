/*
 * Drives a startup settings screen: it restores view state from stored preferences, changes the
 * app language, stores simple option choices and opens a file browser on the gallery directory.
 * changeLanguage sends the new language through the online settings interactor and falls back to
 * the offline one on any error. It then either resyncs inspections and recreates the activity or
 * moves on to the inspections list. Work runs on the background scheduler and callbacks on the
 * main scheduler from AppSchedulers, and each subscription is passed to addSubscription.
 */
package ru.bradavik.asko.presenter

import java.util.Date
import ru.bradavik.asko.BrandAccess
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection.GalleryFileManager
import ru.bradavik.asko.inspection.InspectionsPresenter
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.inspection.PermissionsRequester
import ru.bradavik.asko.inspection.RepositorySettingsInteractor
import ru.bradavik.asko.inspection.SettingsInteractor
import ru.bradavik.asko.navigation.FileBrowserNavigator
import ru.bradavik.asko.views.CaptchaView
import ru.bradavik.asko.preferences.AppPreferences
import ru.bradavik.asko.k.TextUtils2

class StartupPresenter(
        private val appState: AppPreferences,
        private val settingsInteractor: SettingsInteractor,
        private val settingsOfflineInteractor: RepositorySettingsInteractor,
        private val permissionInteractor: PermissionsRequester,
        private val filePathInteractor: GalleryFileManager,
        private val resourceProvider: LocalizedStrings,
        private val presenterConfiguration: AppSchedulers,
        private val inspectionsProvider: InspectionsPresenter
) : BasePresenter<CaptchaView, FileBrowserNavigator>() {

    private fun showCaptcha() {
        view.showCaptcha()
    }

    private fun hideCaptcha() {
        view.hideCaptcha()
    }

    private fun hideSpinner() {
        view.hideSpinner2()
    }

    private fun showRetryList() {
        view.showRetryList()
    }

    private fun showSpinner() {
        view.showSpinner()
    }

    private fun dismissAll() {
        view.dismissAll()
    }

    fun changeLanguage(language: String) {
        view.showPlainText(resourceProvider.dataSendingEllipsized)
        // The same timestamp is reused by the offline fallback, so both attempts send the same
        // time.
        val currentTime = TextUtils2.formatDate(Date())
        val subscription = settingsInteractor.sendLanguageRequest(language, currentTime)
                .onErrorResumeNext(object : rx.functions.Func1<Throwable, rx.Observable<Boolean>> {
                    override fun call(throwable: Throwable): rx.Observable<Boolean> {
                        return settingsOfflineInteractor.sendLanguageRequest(language, currentTime)
                    }
                })
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
                .subscribe(object : rx.functions.Action1<Boolean?> {
                    override fun call(aBoolean: Boolean?) {
                        // Computed before setLanguage so it compares against the language stored
                        // before this call; choosing the current language again skips the resync.
                        val needUpdate = appState.language != language
                        settingsInteractor.setLanguage(language)
                        if (needUpdate) {
                            // The activity is recreated whether resumeSync succeeds or fails; a
                            // failure is only printed.
                            val resumeSubscription = inspectionsProvider.resumeSync()
                                    .subscribeOn(presenterConfiguration.backgroundThread)
                                    .observeOn(presenterConfiguration.mainThread)
                                    .subscribe(object : rx.functions.Action1<Boolean?> {
                                        override fun call(aBoolean: Boolean?) {
                                            router.recreateActivity()
                                        }
                                    }, object : rx.functions.Action1<Throwable?> {
                                        override fun call(throwable: Throwable?) {
                                            throwable?.printStackTrace()
                                            router.recreateActivity()
                                        }
                                    })
                            addSubscription(resumeSubscription)
                        } else {
                            // With the language unchanged, nothing is recreated: the progress is
                            // hidden and the inspections list opens.
                            view.hideProgress()
                            openNext()
                        }
                    }

                }, object : rx.functions.Action1<Throwable?> {
                    override fun call(throwable: Throwable?) {
                        view.showErrorText(resourceProvider.errorSavingData)
                    }

                })
        addSubscription(subscription)

    }

    /**
     * The four option methods only forward to the settings interactor and change no view state.
     */
    fun thirdOption() {
        settingsInteractor.setThirdOption()
    }

    fun fourthOption() {
        settingsInteractor.setFourthOption()
    }

    override fun onStart() {
        // Each preference branch below touches the view only on an exact match; any other stored
        // value leaves that part of the view as it is.
        val connectionMode = appState.getConnectionMode()
        if (connectionMode == AppPreferences.defaultConnectionMode) {
            hideSpinner()
        } else if (connectionMode == AppPreferences.defaultShootingMode) {
            showRetryList()
        }
        // Language-based captcha state applies only to allowed brands; other brands only show the
        // last-update field.
        if (BrandAccess.isAllowedBrand()) {
            view.hideLastUpdate()
            val language = appState.language
            if (language == AppPreferences.defaultLanguage) {
                showCaptcha()
            } else if (language == AppPreferences.fallbackLanguage) {
                dismissAll()
            }
        } else {
            view.showLastUpdate()
        }
        // Runs after the language branch, so it can undo it: with the default language and
        // defaultAltMode, showCaptcha is followed by hideCaptcha.
        val shootingMode = appState.getShootingMaterialsSaveMode()
        if (shootingMode ==  AppPreferences.defaultAltMode) {
            hideCaptcha()
        } else if (shootingMode ==  AppPreferences.defaultLastMode) {
            showSpinner()
        }
    }

    fun openNext() {
        router.openMyInspections()
    }

    fun openGalleryFolder() {
        // The boolean is not inspected; any emission opens the file browser at the gallery
        // directory, and an error is printed and shows the no-access text.
        val subscription = permissionInteractor.requestStoragePermission()
                .subscribe(object : rx.functions.Action1<Boolean> {
                    override fun call(b: Boolean) {
                        router.openFileBrowser(filePathInteractor.getGalleryDirectory())
                    }
                }, object : rx.functions.Action1<Throwable> {
                    override fun call(t: Throwable) {
                        t.printStackTrace()
                        view.showErrorText(resourceProvider.shareInspectionNoAccessRight)
                    }
                })
        addSubscription(subscription)
    }

    fun firstOption() {
        settingsInteractor.setFirstOption()
    }

    fun secondOption() {
        settingsInteractor.setSecondOption()
    }
}
