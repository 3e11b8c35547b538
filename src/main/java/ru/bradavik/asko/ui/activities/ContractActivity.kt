/*
 * Hosts the contract editing form and hands all decisions to ContractPresenter, which it binds as
 * the view together with a DatePickerNavigator. The presenter pushes data back through the
 * ContractView callbacks: loading state, text values, which date buttons are shown, series field
 * visibility and the two radio lists. User input flows the other way. Field edits, list picks and
 * button clicks each call a presenter method. Setup in onStateChanged must run before any
 * callback, because the injected presenter and the bound views are lateinit.
 */
package ru.bradavik.asko.ui.activities

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import javax.inject.Inject
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.model.InsureTypeModel
import ru.bradavik.asko.model.Item
import ru.bradavik.asko.model.StatusModel
import ru.bradavik.asko.presenter.ContractPresenter
import ru.bradavik.asko.navigation.DatePickerNavigator
import ru.bradavik.asko.views.ContractView
import ru.bradavik.asko.ui.EditInputField
import ru.bradavik.asko.ui.adapters.RadioButtonRecyclerViewAdapter

/**
 * Implements ContractView itself, so the same instance is passed to the presenter as the view.
 */
class ContractActivity : PresenterActivity<ContractPresenter, DatePickerNavigator, ContractView>(),
	ContractView {

	companion object {

		/**
		 * Intent extra keys read in onStateChanged; the code that starts this screen must use the
		 * same strings.
		 */
		private const val EXTRA_ID_KEY = "extra_id"
		private const val EXTRA_INSURE_TYPE_KEY = "extra_insure_type"
	}

	@Inject lateinit var presenter: ContractPresenter

	@BindView(R.id.toolbar) lateinit var mToolbar: Toolbar
	@BindView(R.id.contractNumberField) lateinit var contractNumberField: EditInputField
	@BindView(R.id.contractDateText) lateinit var contractDateText: TextView
	@BindView(R.id.contractDateSetButton) lateinit var contractDateSetButton: ImageButton
	@BindView(R.id.contractDateEditButton) lateinit var contractDateEditButton: ImageButton
	@BindView(R.id.contractTextField) lateinit var contractTextField: EditInputField
	@BindView(R.id.progressBar) lateinit var progressBar: View
	@BindView(R.id.scrollView) lateinit var scrollView: View
	@BindView(R.id.loading_error_layout) lateinit var loadingErrorLayout: View
	@BindView(R.id.serialPolicyLayout) lateinit var serialPolicyLayout: LinearLayout
	@BindView(R.id.serialPolicyField) lateinit var serialPolicyField: EditInputField
	@BindView(R.id.titleText) lateinit var titleText: TextView
	@BindView(R.id.periodStartText) lateinit var periodStartText: TextView
	@BindView(R.id.periodEndText) lateinit var periodEndText: TextView
	@BindView(R.id.periodStartSetButton) lateinit var periodStartSetButton: ImageButton
	@BindView(R.id.periodEndSetButton) lateinit var periodEndSetButton: ImageButton
	@BindView(R.id.periodStartEditButton) lateinit var periodStartEditButton: ImageButton
	@BindView(R.id.periodEndEditButton) lateinit var periodEndEditButton: ImageButton
	@BindView(R.id.statusRecyclerView) lateinit var statusRecyclerView: RecyclerView
	@BindView(R.id.statusTitleText) lateinit var statusTitleText: TextView
	@BindView(R.id.paymentRecyclerView) lateinit var paymentRecyclerView: RecyclerView

	/**
	 * Created in showStatusList and replaced on each call. selectStatus fails with an
	 * uninitialized-property error if it runs before the first showStatusList.
	 */
	private lateinit var statusAdapter: RadioButtonRecyclerViewAdapter
	/**
	 * Same lifecycle as statusAdapter, but set up by showPaymentList and used by
	 * selectPaymentStatus.
	 */
	private lateinit var paymentStatusAdapter: RadioButtonRecyclerViewAdapter

	override fun onStateChanged() {

		// Injection must come first: the presenter and appComponent-provided objects are used
		// immediately below.
		appComponent.inject(this)

		presenter.apply {
			// A missing id extra yields 0.
			setContractId(intent.getLongExtra(EXTRA_ID_KEY, 0))
			// Cast to a nullable type, so an absent extra passes null to the presenter instead of
			// throwing.
			setPolicy(intent.getSerializableExtra(EXTRA_INSURE_TYPE_KEY) as InsureTypeModel?)
			// Inside apply, `this` is the presenter, so the presenter binds itself with a new
			// navigator and this activity as the view.
			bindPresenter(this, DatePickerNavigator(this@ContractActivity), this@ContractActivity)
		}

		setupToolbar(mToolbar)
		showHomeAsUp()
		setTitle("Редактирование")

		contractNumberField.setTitleAndDescription("Номер договора", "Ведите номер договора")
		contractTextField.setTitleAndDescription("Дополнительные условия", "Ведите дополнительные условия")

		// Each field reports its applied text to a separate presenter setter; the
		// additional-conditions field feeds setType.
		contractNumberField.setOnApplyEditListener { presenter.setNumber(it) }
		contractTextField.setOnApplyEditListener { presenter.setType(it) }
		serialPolicyField.setOnApplyEditListener { presenter.setSeries(it) }
	}

	/**
	 * showProgress, showLoadingError and showContent each leave exactly one of the three
	 * containers visible and hide the other two.
	 */
	override fun showProgress() {

		loadingErrorLayout.visibility = View.GONE
		progressBar.visibility = View.VISIBLE
		scrollView.visibility = View.GONE
	}

	override fun showLoadingError() {

		progressBar.visibility = View.GONE
		scrollView.visibility = View.GONE
		loadingErrorLayout.visibility = View.VISIBLE
	}

	override fun showContent() {

		loadingErrorLayout.visibility = View.GONE
		progressBar.visibility = View.GONE
		scrollView.visibility = View.VISIBLE
	}

	override fun setTitleText(text: String) {
		titleText.text = text
	}

	override fun setStatusTitle(title: String) {
		statusTitleText.text = title
	}

	override fun showContractData(contractNumber: String, date: String, description: String) {

		contractNumberField.valueText = contractNumber
		contractDateText.text = date
		contractTextField.valueText = description
	}

	override fun setPeriodStartText(date: String) {
		periodStartText.text = date
	}

	override fun setPeriodEndText(date: String) {
		periodEndText.text = date
	}

	/**
	 * Each date has a set/edit button pair, and these methods show one of the pair and hide the
	 * other. Both buttons of a pair trigger the same click handler.
	 */
	override fun showPeriodStartSetButton() {
		periodStartSetButton.visibility = View.VISIBLE
		periodStartEditButton.visibility = View.GONE
	}

	override fun showPeriodEndSetButton() {
		periodEndSetButton.visibility = View.VISIBLE
		periodEndEditButton.visibility = View.GONE
	}

	override fun showPeriodStartEditButton() {
		periodStartSetButton.visibility = View.GONE
		periodStartEditButton.visibility = View.VISIBLE
	}

	override fun showPeriodEndEditButton() {
		periodEndSetButton.visibility = View.GONE
		periodEndEditButton.visibility = View.VISIBLE
	}

	override fun showDateSetButton() {
		contractDateSetButton.visibility = View.VISIBLE
		contractDateEditButton.visibility = View.GONE
	}

	override fun showDateEditButton() {
		contractDateSetButton.visibility = View.GONE
		contractDateEditButton.visibility = View.VISIBLE
	}

	override fun setContractNumberHint(text: String, description: String) {
		contractNumberField.setTitleAndDescription(text, description)
	}

	/**
	 * Only applies the all-caps input filter to the number field; no other visual marking happens
	 * here.
	 */
	override fun markNumberEmpty() {

		contractNumberField.setAllCapsFilter()
	}

	override fun setSerialPolicyHint(text: String, description: String) {
		serialPolicyField.setTitleAndDescription(text, description)
	}

	override fun setSerialPolicy(contractSer: String) {
		serialPolicyField.valueText = contractSer
	}

	override fun showSeriesField() {

		serialPolicyField.setAllCapsFilter()
	}

	override fun showSerialPolicyLayout() {
		serialPolicyLayout.visibility = View.VISIBLE
	}

	override fun hideSerialPolicy() {
		serialPolicyLayout.visibility = View.GONE
	}

	/**
	 * The adapter reports clicks with an Int, which goes to presenter.selectFirstItem; selectedId
	 * is the initially checked entry.
	 */
	override fun showStatusList(selectedId: Long, values: List<StatusModel>) {
		statusAdapter = createRadioAdapter(statusRecyclerView, values, selectedId) { presenter.selectFirstItem(it) }
	}

	override fun showPaymentList(selectedId: Long, values: List<StatusModel>) {
		paymentStatusAdapter = createRadioAdapter(paymentRecyclerView, values, selectedId) { presenter.selectSecondItem(it) }
	}

	/**
	 * Changes only the checked id, then refreshes the whole list so every radio button redraws its
	 * state.
	 */
	override fun selectStatus(selectedId: Long) {
		statusAdapter.setSelectedId(selectedId)
		statusAdapter.notifyDataSetChanged()
	}

	override fun selectPaymentStatus(selectedId: Long) {
		paymentStatusAdapter.setSelectedId(selectedId)
		paymentStatusAdapter.notifyDataSetChanged()
	}

	/**
	 * Lists of StatusModel are accepted here as List<Item>, which relies on StatusModel being an
	 * Item. Nested scrolling is turned off so the list scrolls along with the surrounding scroll
	 * view rather than on its own.
	 */
	private fun createRadioAdapter(view: RecyclerView, list: List<Item>, selectedId: Long, listener: (Int) -> Unit): RadioButtonRecyclerViewAdapter {

		return RadioButtonRecyclerViewAdapter(this, selectedId, list, listener).apply {

			view.run {
				isNestedScrollingEnabled = false
				layoutManager = LinearLayoutManager(this@ContractActivity)
				// this@apply is the adapter that was just built; it is attached and then returned
				// to the caller.
				this.adapter = this@apply

			}
		}
	}

	/**
	 * Butter Knife wires these handlers to the layout ids; a single handler serves several ids
	 * where both buttons of a pair lead to the same picker.
	 */
	@OnClick(R.id.repeatLayout) fun onRepeatClick() { presenter.retry() }
	@OnClick(R.id.periodStartSetButton, R.id.periodStartEditButton) fun onPeriodStartClick() { presenter.observeStartDate() }
	@OnClick(R.id.periodEndSetButton, R.id.periodEndEditButton) fun onPeriodEndClick() { presenter.observeEndDate() }
	@OnClick(R.id.contractDateEditButton, R.id.contractDateSetButton) fun onContractDateClick() { presenter.observeIssueDate() }
	@OnClick(R.id.saveLayout) fun onSaveClick() { presenter.submit() }

	/**
	 * Supplies the layout resource that the base activity inflates before onStateChanged.
	 */
	override fun getState(): Int = R.layout.contract_layout

	/**
	 * These ContractView callbacks are deliberate no-ops on this screen.
	 */
	override fun markNumberFilled() {}
	override fun markDescriptionEmpty() {}
	override fun markDescriptionFilled() {}
	override fun showPolicyNumberField() {}
}
