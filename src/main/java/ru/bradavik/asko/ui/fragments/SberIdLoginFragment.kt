/*
 * Sber ID login screen with two buttons that both hand off to SberAuthPresenter. The presenter is
 * attached with a SberRouter and then shows and hides a blocking progress dialog through this
 * view.
 */
package ru.bradavik.asko.ui.fragments

import android.app.ProgressDialog
import butterknife.OnClick
import ru.bradavik.asko.navigation.SberRouter
import ru.bradavik.asko.presenter.SberAuthPresenter
import ru.bradavik.asko.views.LifecycleView
import javax.inject.Inject

/**
 * Фрагмент экрана авторизации по СберID с кнопкой входа через СберID
 * и кнопкой входа через приложение
 */
class SberIdLoginFragment : PresenterFragment<SberAuthPresenter, SberRouter, LifecycleView>(), LifecycleView {

    private var progressDialog: ProgressDialog? = null

    override fun getState(): Int
        = ru.calcul.osmotr.sber.R.layout.sberid_login_fragment

    @Inject lateinit var presenter: SberAuthPresenter

    override fun onStateChanged() {
        appComponent.inject(this)
        attachPresenter(presenter, SberRouter(baseActivity,
                this@SberIdLoginFragment), this@SberIdLoginFragment)
    }

    override fun showProgress() {
        // Each call builds a new non-cancelable dialog and overwrites the reference, so
        // hideProgress dismisses only the most recent one. The back button cannot close it.
        progressDialog = ProgressDialog(baseActivity).apply {
            setMessage(resources.getString(
                    ru.calcul.osmotr.sber.R.string.login_by_sber_loading))
            setCancelable(false)
        }
        progressDialog?.show()
    }

    override fun hideProgress() {
        // The safe call makes this a no-op if showProgress was never called.
        progressDialog?.dismiss()
    }

    /**
     *  Клик входа через СберID
     */
    @OnClick(ru.calcul.osmotr.sber.R.id.button_sber_id_login)
    fun onSberLoginClick() {
        presenter.requestSberIdAuthorization()
    }

    /**
     *  Клик входа через приложение
     */
    @OnClick(ru.calcul.osmotr.sber.R.id.sber_id_alt_login_button)
    fun onAppLoginClick() {
        presenter.onSberIdButtonClick()
    }
}
