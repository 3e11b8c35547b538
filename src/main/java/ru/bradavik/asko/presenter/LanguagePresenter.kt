/*
 * Shows the stored app language as a checked option and passes language choices on to the store;
 * goBack finishes the screen with a result.
 */
package ru.bradavik.asko.presenter

import ru.bradavik.asko.inspection.LanguageStore
import ru.bradavik.asko.navigation.FinishNavigator2
import ru.bradavik.asko.preferences.AppPreferences
import ru.bradavik.asko.views.ChangeLanguageView

class LanguagePresenter(
        private val languageInteractor: LanguageStore,
        private val appState: AppPreferences
) : BasePresenter<ChangeLanguageView, FinishNavigator2>() {

    private fun showFirstLanguageScreen() {
        view.checkEnglishOption()
    }

    private fun showSecondLanguageScreen() {
        view.checkRussianOption()
    }

    override fun onStart() {
        // defaultLanguage checks the Russian option and fallbackLanguage checks the English one; a
        // language matching neither constant leaves both options unchecked.
        when (appState.language) {
            AppPreferences.defaultLanguage -> showSecondLanguageScreen()
            AppPreferences.fallbackLanguage -> showFirstLanguageScreen()
        }
    }

    fun setFirstLanguage() {
        languageInteractor.selectEnglish()
    }

    fun setSecondLanguage() {
        languageInteractor.selectRussian()
    }

    fun goBack() {
        router.finishWithResult()
    }

}
