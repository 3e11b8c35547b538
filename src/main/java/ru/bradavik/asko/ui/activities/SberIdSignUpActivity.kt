/*
 * Shows a sign-up form prefilled from person data passed as JSON in the intent. The model is
 * restored with Gson and handed to the presenter before the presenter is bound with a
 * SignUpVerifyRouter. The presenter fills the name fields through showOrderSummary and drives a
 * blocking progress dialog through showProgressMessage and hideProgress. The next button sends the
 * typed phone number to the presenter.
 */
package ru.bradavik.asko.ui.activities

import android.app.ProgressDialog
import android.content.Context
import android.support.v7.widget.Toolbar
import android.widget.EditText

import butterknife.BindView
import butterknife.OnClick

import com.google.gson.Gson

import javax.inject.Inject

import org.jetbrains.anko.intentFor

import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.model.SberIdPersonDataModel
import ru.bradavik.asko.navigation.SignUpVerifyRouter
import ru.bradavik.asko.presenter.SberIdPresenter
import ru.bradavik.asko.views.SummaryView

class SberIdSignUpActivity :
    PresenterActivity<SberIdPresenter, SignUpVerifyRouter, SummaryView>(), SummaryView {

    companion object {
        private const val EXTRA_JSON = "extra_json"

        /**
         * The model is serialized with Gson here and restored as the same class in onStateChanged,
         * so it crosses the intent as a plain string.
         */
        fun createIntent(context: Context, sberIdPersonDataModel:SberIdPersonDataModel) =
            context.intentFor<SberIdSignUpActivity>(EXTRA_JSON to Gson().toJson(sberIdPersonDataModel))
    }

    @BindView(R.id.toolbar) lateinit var mToolbar: Toolbar
    @BindView(R.id.lastNameEdit) lateinit var lastNameEdit: EditText
    @BindView(R.id.firstNameEdit) lateinit var firstNameEdit: EditText
    @BindView(R.id.middleNameEdit) lateinit var middleNameEdit: EditText
    @BindView(R.id.phoneEdit) lateinit var phoneEdit: EditText

    @Inject lateinit var presenter: SberIdPresenter

    private var progressDialog: ProgressDialog? = null

    override fun getState() = R.layout.sberid_sign_up_activity

    override
    fun onStateChanged() {
        setupToolbar(mToolbar)
        showHomeAsUp()

        appComponent.inject(this)

        // If the extra is missing, the string is null and Gson returns null, and that null is what
        // the presenter receives.
        val sberIdPersonDataModel = Gson().fromJson(intent.getStringExtra(EXTRA_JSON),
            SberIdPersonDataModel::class.java)
        presenter.sberIdPersonDataModel = sberIdPersonDataModel

        bindPresenter(presenter, SignUpVerifyRouter(this), this)
    }

    override
    fun showProgressMessage(message:String) {
        // A new dialog replaces the reference on every call, and hideProgress dismisses only the one
        // currently held.
        progressDialog = ProgressDialog(this)
        progressDialog?.setMessage(message)
        // The dialog is not cancelable, so the user cannot dismiss it; it stays until hideProgress
        // is called.
        progressDialog?.setCancelable(false)
        progressDialog?.show()
    }

    override
    fun showMessage(title:String) {
        this.title = title
    }

    override
    fun finish() {
        // Any finish call on this screen runs clearSberAuth on the presenter in place of the
        // inherited behaviour.
        presenter.clearSberAuth()
    }

    override
    fun hideProgress() {
        progressDialog?.dismiss()
    }

    @OnClick(R.id.nextLayout)
    fun onNextClick() {
        // The phone text is passed exactly as typed, without trimming or validation.
        presenter.requestCode(phoneEdit.text.toString())
    }

    override
    /**
     * The three name fields are overwritten as a set each time the presenter calls this.
     */
    fun showOrderSummary(lastName:String, firstName:String, middleName:String) {
        lastNameEdit.setText(lastName)
        firstNameEdit.setText(firstName)
        middleNameEdit.setText(middleName)
    }
}
