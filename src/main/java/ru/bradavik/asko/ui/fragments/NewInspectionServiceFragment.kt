/*
 * Lets the user pick a service, an insurance type and a company, then create an inspection, with
 * NewInspectionPresenter4 driving each step. Taps on the three row layouts and the continue button
 * go to the presenter. The presenter answers through the NewInspectionServiceView callbacks here
 * to fill or clear the fields, show or hide the type, company and search rows, and toggle the
 * continue button. The search field's text is exposed as an Observable that the presenter can
 * subscribe to. onStateChanged must run first, because it injects the presenter that every click
 * handler reads.
 */
package ru.bradavik.asko.ui.fragments

import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ScrollView
import butterknife.BindView
import butterknife.OnClick
import com.jakewharton.rxbinding.widget.RxTextView
import org.jetbrains.anko.bundleOf
import ru.bradavik.asko.navigation.InspectionDialogNavigator
import ru.bradavik.asko.presenter.NewInspectionPresenter4
import ru.bradavik.asko.views.NewInspectionServiceView
import rx.Observable
import javax.inject.Inject

/**
 * Фрагмент выбора услуги, вида страхования и страховой компании
 */
class NewInspectionServiceFragment : InspectionFragment<NewInspectionPresenter4, InspectionDialogNavigator, NewInspectionServiceView>(), NewInspectionServiceView {

    /**
     * The presenter writes into these edit fields through the setters below. Taps are handled on
     * the surrounding layout ids in the click handlers, not on the fields themselves.
     */
    @BindView(ru.calcul.osmotr.sber.R.id.would_serviceEdit) lateinit var serviceEdit: EditText
    @BindView(ru.calcul.osmotr.sber.R.id.would_insureTypeEdit) lateinit var insureTypeEdit: EditText
    @BindView(ru.calcul.osmotr.sber.R.id.would_companyEdit) lateinit var companyEdit: EditText
    @BindView(ru.calcul.osmotr.sber.R.id.continueLayout) lateinit var continueLayout: View
    @BindView(ru.calcul.osmotr.sber.R.id.insuranceTypeView) lateinit var insureTypeLayout: View
    @BindView(ru.calcul.osmotr.sber.R.id.companyView) lateinit var companyLayout: View
    @BindView(ru.calcul.osmotr.sber.R.id.new_inspection_scrollview) lateinit var scrollView: ScrollView
    @BindView(ru.calcul.osmotr.sber.R.id.editText_Search) lateinit var searchEditText: EditText

    override fun getState(): Int
        = ru.calcul.osmotr.sber.R.layout.new_inspection_service_fragment

    @Inject lateinit var presenter: NewInspectionPresenter4

    override fun onStateChanged() {
        // Injection has to come before attachPresenter: presenter is lateinit, and reading it
        // earlier throws UninitializedPropertyAccessException.
        appComponent.inject(this)
        attachPresenter(presenter, InspectionDialogNavigator(baseActivity, this), this)

        // Only the key-down of Enter is consumed by returning true, so the field does not act on
        // it itself. Other keys and the key-up return false and keep their default handling.
        searchEditText.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN
                    && keyCode == KeyEvent.KEYCODE_ENTER) {
                // Briefly drop focus from the search field, then restore it
                Handler().postDelayed({
                    // After 200 ms the field is made non-focusable, which clears its focus. 1000
                    // ms later, 1200 ms after the key press, clickable and both focusable flags
                    // are turned back on so the user can tap into it again.
                    searchEditText.isFocusable = false

                    Handler().postDelayed({
                        searchEditText.isClickable = true
                        searchEditText.isFocusable = true
                        searchEditText.isFocusableInTouchMode = true
                    }, 1000)
                }, 200)
                return@setOnKeyListener true
            } else {
                return@setOnKeyListener false
            }
        }
    }

    @OnClick(ru.calcul.osmotr.sber.R.id.would_serviceLayout)
    fun onServiceClick() {
        presenter.selectGroup()
    }

    @OnClick(ru.calcul.osmotr.sber.R.id.would_insureTypeLayout)
    fun onInsureTypeClick() {
        presenter.selectSection()
    }

    @OnClick(ru.calcul.osmotr.sber.R.id.would_companyLayout)
    fun onCompanyClick() {
        presenter.selectItemFromDialog()
    }

    @OnClick(ru.calcul.osmotr.sber.R.id.continueLayout)
    fun onContinueClick() {
        presenter.createInspection()
    }

    override fun setInsureType(text: String) {
        insureTypeEdit.setText(text)
    }

    override fun clearInsureType() {
        // Passing null leaves the field empty, the same result clearServiceField gets by assigning
        // null to text.
        insureTypeEdit.setText(null)
    }

    override fun setService(text: String) {
        serviceEdit.setText(text)
    }

    override fun clearServiceField() {
        serviceEdit.text = null
    }

    override fun showCompanyLayout() {
        companyLayout.visibility = View.VISIBLE
    }

    override fun hideCompanyLayout() {
        companyLayout.visibility = View.GONE
    }

    override fun setCompany(text: String) {
        companyEdit.setText(text)
    }

    override fun clearCompany() {
        companyEdit.setText(null)
    }

    override fun enableContinue() {
        // Full opacity plus isEnabled lets taps reach onContinueClick again. disableContinue dims
        // the view to half opacity and disables it, so createInspection is not called.
        continueLayout.alpha = 1f
        continueLayout.isEnabled = true
    }

    override fun disableContinue() {
        continueLayout.alpha = 0.5f
        continueLayout.isEnabled = false
    }

    override fun showInsureTypeLayout() {
        insureTypeLayout.visibility = View.VISIBLE
    }

    override fun hideInsureTypeLayout() {
        insureTypeLayout.visibility = View.GONE
    }

    override fun showSearchField() {
        searchEditText.visibility = View.VISIBLE
    }

    override fun hideSearchField() {
        searchEditText.visibility = View.GONE
    }

    override fun onRepeatClick() {
        presenter.retryLastAction()
    }

    /**
     * RxTextView emits the field's current text on subscription and then again after each edit.
     */
    override fun textChanges(): Observable<CharSequence> =
            RxTextView.textChanges(searchEditText)


    companion object {
        // Built reflectively through the no-argument constructor with an empty arguments bundle,
        // so the screen takes no launch parameters.
        fun newInstance(): NewInspectionServiceFragment =
                NewInspectionServiceFragment::class.java.newInstance().apply {
                    arguments = bundleOf()
                }
    }
}
