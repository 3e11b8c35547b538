/*
 * Settings screen for interface language, saving photos to the gallery and connection type, backed
 * by StartupPresenter. The presenter sets the shown choices by calling the CaptchaView methods
 * here, each of which checks a radio button or toggles the language card. RadioGroup.check fires
 * the buttons' checked-change listener, so those calls also run onRadioButtonCheckChanged and
 * report the option back to the presenter. Language buttons are not applied when checked; they are
 * read only when the apply button is tapped.
 */
package ru.bradavik.asko.ui.fragments

import android.app.ProgressDialog
import android.content.Context
import android.support.v7.widget.CardView
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioGroup
import butterknife.BindView
import butterknife.OnCheckedChanged
import butterknife.OnClick
import ru.bradavik.asko.BrandAccess
import ru.bradavik.asko.navigation.FileBrowserNavigator
import ru.bradavik.asko.presenter.StartupPresenter
import ru.bradavik.asko.views.CaptchaView
import ru.bradavik.asko.preferences.AppPreferences
import javax.inject.Inject

/**
 * Фрагмент настроек
 */
class SettingsFragment : PresenterFragment<StartupPresenter, FileBrowserNavigator, CaptchaView>(), CaptchaView {

    override fun getState(): Int
        = ru.calcul.osmotr.sber.R.layout.settings_fragment

    @BindView(ru.calcul.osmotr.sber.R.id.languageCard)
    lateinit var languageCard: CardView

    @BindView(ru.calcul.osmotr.sber.R.id.languageRadioGroup)
    lateinit var radioGroupLanguage: RadioGroup

    @BindView(ru.calcul.osmotr.sber.R.id.radioGroupGallery)
    lateinit var radioGroupGallery: RadioGroup

    @BindView(ru.calcul.osmotr.sber.R.id.radioGroup)
    lateinit var radioGroup: RadioGroup

    @BindView(ru.calcul.osmotr.sber.R.id.update_button)
    lateinit var applyLayout: LinearLayout

    @BindView(ru.calcul.osmotr.sber.R.id.buttonOpenGallery)
    lateinit var buttonOpenGallery: LinearLayout

    /**
     * Holds the latest dialog from showPlainText so hideProgress can dismiss it; it stays null
     * until the first call.
     */
    private var progressDialog: ProgressDialog? = null

    @Inject
    lateinit var presenter: StartupPresenter

    override fun onStateChanged() {

        appComponent.inject(this)
        // Injection precedes attachPresenter because presenter is lateinit and must be set before
        // it is read.
        attachPresenter(presenter, FileBrowserNavigator(baseActivity), this@SettingsFragment)

        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as
                InputMethodManager

        // Hides the soft keyboard tied to whichever view currently holds focus in the activity.
        imm.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
    }

    /**
     * Показ диалога прогресса с текстом
     */
    override fun showPlainText(text: String) {
        progressDialog = ProgressDialog(context).apply {
            setMessage(text)
            setCancelable(false)
        }
        progressDialog?.show()
    }

    /**
     * Закрытие диалога
     */
    override fun hideProgress() {
        progressDialog?.dismiss()
    }

    @OnClick(ru.calcul.osmotr.sber.R.id.update_button)
    fun onApplyClick() {
        // Применить введенное
        if (BrandAccess.isAllowedBrand()) {
            when (radioGroupLanguage.checkedRadioButtonId) {
                ru.calcul.osmotr.sber.R.id.languageEnRadioButton -> {
                    presenter.changeLanguage(AppPreferences.fallbackLanguage)
                }

                ru.calcul.osmotr.sber.R.id.languageRuRadioButton -> {
                    presenter.changeLanguage(AppPreferences.defaultLanguage)
                }

                else -> {
                }
            }
        } else {
            presenter.openNext()
        }
    }

    @OnClick(ru.calcul.osmotr.sber.R.id.buttonOpenFiles)
    fun onOpenGalleryClick() {
        presenter.openGalleryFolder()
    }

    @OnCheckedChanged(ru.calcul.osmotr.sber.R.id.languageEnRadioButton,
            ru.calcul.osmotr.sber.R.id.languageRuRadioButton,
            ru.calcul.osmotr.sber.R.id.connectionAllRadioButton,
            ru.calcul.osmotr.sber.R.id.wifiConnectionAllRadioButton,
            ru.calcul.osmotr.sber.R.id.saveRadioButton,
            ru.calcul.osmotr.sber.R.id.dontSaveRadioButton)
    fun onRadioButtonCheckChanged(button: CompoundButton, isChecked: Boolean) {
        // Unchecking also fires this listener with isChecked false, so the guard keeps each switch
        // from reporting twice. Language buttons fall into the else branch and do nothing here.
        if (isChecked)
            when (button.id) {
                ru.calcul.osmotr.sber.R.id.saveRadioButton -> {
                    presenter.thirdOption()
                    // The open-files button is visible only while the save option is checked.
                    buttonOpenGallery.visibility = View.VISIBLE
                }
                ru.calcul.osmotr.sber.R.id.dontSaveRadioButton -> {
                    presenter.secondOption()
                    buttonOpenGallery.visibility = View.GONE
                }

                ru.calcul.osmotr.sber.R.id.connectionAllRadioButton -> {
                    presenter.firstOption()
                }

                ru.calcul.osmotr.sber.R.id.wifiConnectionAllRadioButton -> {
                    presenter.fourthOption()
                }
                else -> {
                }
            }
    }

    override fun showCaptcha() {
        // Checking Russian here only moves the radio selection; the language changes only when
        // onApplyClick runs.
        radioGroupLanguage.check(ru.calcul.osmotr.sber.R.id.languageRuRadioButton)
    }

    override fun hideCaptcha() {
        // If the save button was not already checked, this check fires onRadioButtonCheckChanged,
        // which also calls thirdOption on the presenter.
        radioGroupGallery.check(ru.calcul.osmotr.sber.R.id.saveRadioButton)
        buttonOpenGallery.visibility = View.VISIBLE
    }

    override fun dismissAll() {
        radioGroupLanguage.check(ru.calcul.osmotr.sber.R.id.languageEnRadioButton)
    }

    override fun showLastUpdate() {
        // showLastUpdate hides the language card, and hideLastUpdate shows it again.
        languageCard.visibility = View.GONE
    }

    override fun hideLastUpdate() {
        languageCard.visibility = View.VISIBLE
    }

    override fun showSpinner() {
        // Like hideCaptcha, this check triggers the listener when the selection changes, here
        // calling secondOption.
        radioGroupGallery.check(ru.calcul.osmotr.sber.R.id.dontSaveRadioButton)
        buttonOpenGallery.visibility = View.GONE
    }

    override fun showRetryList() {
        // Checking wifi triggers fourthOption through the listener. hideSpinner2 checks the
        // all-connections button, which triggers firstOption.
        radioGroup.check(ru.calcul.osmotr.sber.R.id.wifiConnectionAllRadioButton)
    }

    override fun hideSpinner2() {
        radioGroup.check(ru.calcul.osmotr.sber.R.id.connectionAllRadioButton)
    }
}
