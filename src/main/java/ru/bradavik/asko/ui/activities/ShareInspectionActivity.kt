/*
 * Screen that collects a phone number and a last, first and middle name, and hands them to
 * SharePresenter along with an inspection id read from the launching Intent. createIntent puts the
 * id under extraId, and onStateChanged reads it back. Before that, onStateChanged injects
 * dependencies; afterwards it wires the presenter to a ContactsNavigator and to this activity as
 * its view. The presenter drives the screen through the view callbacks: showProgress, showContent
 * and showError switch between three panes, the show*Error methods set messages on single fields,
 * and showUserContact fills the form. Picking a contact goes out through the presenter and comes
 * back in onActivityResult, which passes the result data to loadContact.
 */
package ru.bradavik.asko.ui.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.design.widget.TextInputLayout
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import butterknife.OnFocusChange
import org.jetbrains.anko.intentFor
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.model.UserContactModel
import ru.bradavik.asko.navigation.ContactsNavigator
import ru.bradavik.asko.presenter.SharePresenter
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.views.ShareInspectionView
import javax.inject.Inject

class ShareInspectionActivity : PresenterActivity<SharePresenter, ContactsNavigator, ShareInspectionView>(), ShareInspectionView {
    companion object {
        val extraId: String = "extra_id"
        /**
         * Request code given to handleContactsPermission and matched again in onActivityResult; a
         * result arriving under any other code is ignored.
         */
        private val CONTACTS_REQUEST_CODE = 120

        /**
         * Anko's intentFor stores id as a Long extra under extraId, the same key onStateChanged
         * reads back.
         */
        fun createIntent(context: Context, id: Long) =
                context.intentFor<ShareInspectionActivity>(extraId to id)
    }

    @BindView(R.id.content_layout) lateinit var contentLayout: View
    @BindView(R.id.error_layout) lateinit var errorLayout: View
    @BindView(R.id.progressBar) lateinit var progressBar: ProgressBar
    @BindView(R.id.error_title_text_view) lateinit var errorTitleText: TextView
    @BindView(R.id.errorText) lateinit var errorText: TextView
    @BindView(R.id.phone_edit_text) lateinit var phoneEdit: EditText
    @BindView(R.id.mToolbar) lateinit var mToolbar: Toolbar
    @BindView(R.id.phone_text_input_layout) lateinit var phoneTextInputLayout: TextInputLayout
    @BindView(R.id.last_name_text_input_layout) lateinit var lastNameTextInputLayout: TextInputLayout
    @BindView(R.id.first_name_text_input_layout) lateinit var firstNameTextInputLayout: TextInputLayout
    @BindView(R.id.middle_name_text_input_layout) lateinit var middleNameTextInputLayout: TextInputLayout

    @BindView(R.id.first_name_edit_text) lateinit var firstNameEditText: EditText
    @BindView(R.id.last_name_edit_text) lateinit var lastNameEditText: EditText
    @BindView(R.id.middle_name_edit_text) lateinit var middleNameEditText: EditText


    @Inject
    lateinit var presenter: SharePresenter

    @Inject
    lateinit var resourceProvider: LocalizedStrings

    override fun onStateChanged() {
        setupToolbar(mToolbar)
        showHomeAsUp()
        // Injection has to come before the next lines, which read resourceProvider and presenter;
        // both are lateinit and throw if read before being set.
        appComponent.inject(this)
        title = resourceProvider.shareInspectionScreenTitle
        // If the Intent carries no extraId, getLongExtra falls back to 0, and that 0 is what the
        // presenter receives.
        presenter.setInspectionId(intent.getLongExtra(extraId, 0))
        bindPresenter(presenter, ContactsNavigator(this), this)
    }

    override fun getState(): Int
        = R.layout.share_inspection_layout

    override fun setPhoneNumber(phoneNumber: String) {
        phoneEdit.setText(phoneNumber)
        // Moves the cursor after the last character so further typing continues at the end of the
        // number.
        phoneEdit.setSelection(phoneEdit.text.length)
    }

    override fun showError(title: String, message: String) {
        contentLayout.gone()
        progressBar.gone()
        errorLayout.visible()
        errorTitleText.text = title
        errorText.text = message
    }

    override fun showFirstNameError(s: String?) {
        // Passing null clears this field's error message.
        firstNameTextInputLayout.error = s
    }

    override fun showLastNameError(s: String?) {
        lastNameTextInputLayout.error = s
    }

    override fun onHideKeyboardRequest() {
        hideKeyboard()
    }

    /**
     * Routes the number through setPhoneNumber so the cursor also lands at its end.
     */
    override fun showUserContact(userContactModel: UserContactModel) {
        setPhoneNumber(userContactModel.number)
        firstNameEditText.setText(userContactModel.firstName)
        middleNameEditText.setText(userContactModel.middleName)
        lastNameEditText.setText(userContactModel.secondName)
    }

    override fun showMiddleNameError(s: String?) {
        middleNameTextInputLayout.error = s
    }

    /**
     * showContent, showProgress and showError each leave exactly one of the content, progress and
     * error panes visible.
     */
    override fun showContent() {
        contentLayout.visible()
        errorLayout.gone()
        progressBar.gone()
    }

    override fun showProgress() {
        contentLayout.gone()
        errorLayout.gone()
        progressBar.visible()
    }

    override fun showPhoneError(s: String?) {
        phoneTextInputLayout.error = s
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK for the contacts request reaches the presenter; cancelled results and
        // other request codes do nothing, and data is forwarded even when null.
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                CONTACTS_REQUEST_CODE -> presenter.loadContact(data, contentResolver)
            }
        }
    }

    @OnFocusChange(R.id.phone_edit_text)
    fun phoneFocusChanged(hasFocus: Boolean) {
        // The "+7" hint appears only while the phone field has focus and is cleared when focus
        // leaves.
        phoneEdit.hint = if (hasFocus) "+7" else ""
    }

    @OnClick(R.id.error_repeat_button)
    fun onRepeatClick() {
        presenter.dismiss()
    }

    @OnClick(R.id.contacts_share_button)
    fun onContactsClick() {
        presenter.handleContactsPermission(CONTACTS_REQUEST_CODE)
    }

    @OnClick(R.id.share_button)
    fun onShareClick() {
        // If a layout had no EditText, the safe call yields null and toString() turns it into the
        // text "null".
        val phone = phoneTextInputLayout.editText?.text.toString()
        val lastName = lastNameTextInputLayout.editText?.text.toString()
        val firstName = firstNameTextInputLayout.editText?.text.toString()
        val middleName = middleNameTextInputLayout.editText?.text.toString()
        presenter.sendShare(phone, lastName, firstName, middleName)
    }
}
