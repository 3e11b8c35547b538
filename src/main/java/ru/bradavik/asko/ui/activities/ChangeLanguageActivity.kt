/*
 * Lets the user pick between English and Russian with radio buttons and apply the choice through
 * the presenter. After injection and binding, the presenter preselects the current language
 * through checkEnglishOption or checkRussianOption. The apply button maps the checked button to a
 * presenter call and then always navigates back.
 */
package ru.bradavik.asko.ui.activities

import android.support.v7.widget.Toolbar
import android.widget.RadioGroup

import butterknife.BindView
import butterknife.OnClick

import javax.inject.Inject

import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.navigation.FinishNavigator2
import ru.bradavik.asko.presenter.LanguagePresenter
import ru.bradavik.asko.views.ChangeLanguageView

class ChangeLanguageActivity() :
    PresenterActivity<LanguagePresenter, FinishNavigator2, ChangeLanguageView>(), ChangeLanguageView {

    @BindView(R.id.mToolbar)
    lateinit var mToolbar: Toolbar

    @Inject
    lateinit var presenter: LanguagePresenter

    @BindView(R.id.radioGroup)
    lateinit var radioGroup: RadioGroup

    override fun onStateChanged() {
        getAppComponent().inject(this)
        // The presenter is bound with a FinishNavigator2 for this activity, which goBack later
        // uses.
        bindPresenter(presenter, FinishNavigator2(this), this)
        setupToolbar(mToolbar)
        showHomeAsUp()
        setTitle(R.string.language_title)
    }

    /**
     * Called by the presenter to show the current language; checking one button clears the other
     * in the group.
     */
    override fun checkEnglishOption() {
        radioGroup.check(R.id.languageEnRadioButton)
    }

    override fun checkRussianOption() {
        radioGroup.check(R.id.languageRuRadioButton)
    }

    override fun getState(): Int {
        return R.layout.change_language_activity
    }

    @OnClick(R.id.buttonApplyLanguages)
    fun onApplyLanguageButtonClick() {
        // With nothing checked, the id is -1 and no language is set, but goBack still runs.
        when (radioGroup.getCheckedRadioButtonId()) {
            // The English button maps to setFirstLanguage and the Russian button to
            // setSecondLanguage.
            R.id.languageEnRadioButton -> presenter.setFirstLanguage()
            R.id.languageRuRadioButton -> presenter.setSecondLanguage()
        }
        presenter.goBack()
    }
}
