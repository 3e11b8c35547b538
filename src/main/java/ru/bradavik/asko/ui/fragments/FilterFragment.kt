/*
 * Shows a filter screen as a passive view: a presenter injected through the app component decides
 * what to show and calls the FilterView methods here, which only toggle visibility or set text on
 * views bound by ButterKnife. User input flows the other way, with click handlers, the toolbar
 * navigation icon, the reset menu item and the status checkboxes each calling a presenter method.
 * onStateChanged must inject before attaching, because every handler reads the lateinit presenter
 * field. Most filter rows pair an active and an inactive ImageButton, and the row methods shown
 * switch the two together so that one of them is visible.
 */
package ru.bradavik.asko.ui.fragments

import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import javax.inject.Inject

import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.model.StatusModel
import ru.bradavik.asko.presenter.FilterPresenter
import ru.bradavik.asko.navigation.DialogNavigator
import ru.bradavik.asko.views.FilterView
import ru.bradavik.asko.ui.adapters.StepsCheckBoxRecyclerAdapter

class FilterFragment: PresenterFragment<FilterPresenter, DialogNavigator, FilterView>(), FilterView {

    override fun getState(): Int = R.layout.filter_fragment

    /**
     * Set by getAppComponent().inject(this) in onStateChanged; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: FilterPresenter

    /**
     * scrollView, progressBar and emptyLayout are the top-level states switched by showLoading,
     * showContent and showError.
     */
    @BindView(R.id.content) lateinit var scrollView: NestedScrollView
    @BindView(R.id.progress) lateinit var progressBar: ProgressBar
    @BindView(R.id.statuses) lateinit var statusRecyclerView: RecyclerView
    @BindView(R.id.empty_layout) lateinit var emptyLayout: FrameLayout
    @BindView(R.id.error_text) lateinit var errorText: TextView

    @BindView(R.id.model_layout) lateinit var modelLayout: LinearLayout
    @BindView(R.id.model_text) lateinit var modelText: TextView
    @BindView(R.id.model_description_text) lateinit var modelDescriptionText: TextView
    @BindView(R.id.car_model_button) lateinit var carModelButton: ImageButton
    @BindView(R.id.car_model_not_button) lateinit var carModelNotButton: ImageButton

    @BindView(R.id.year_description_text) lateinit var yearDescriptionText: TextView
    @BindView(R.id.year_button) lateinit var yearButton: ImageButton
    @BindView(R.id.year_not_button) lateinit var yearNotButton: ImageButton

    @BindView(R.id.brand_description_text) lateinit var brandDescriptionText: TextView
    @BindView(R.id.car_brand_button) lateinit var carBrandButton: ImageButton
    @BindView(R.id.car_brand_not_button) lateinit var carBrandNotButton: ImageButton

    @BindView(R.id.passenger_layout) lateinit var autoYearLayout: LinearLayout
    @BindView(R.id.passengers_text) lateinit var autoStartYearText: TextView

    @BindView(R.id.sending_for_review) lateinit var sendingForReviewCheckBox: CheckBox
    @BindView(R.id.all_checkbox) lateinit var allCheckBox: CheckBox

    @BindView(R.id.toolbar) lateinit var toolbar: Toolbar

    override fun showModel() {
        modelLayout.visibility = View.VISIBLE
    }

    override fun hideModel() {
        modelLayout.visibility = View.GONE
    }

    override fun setModel(text: String) {
        modelText.text = text
    }

    /**
     * Makes the brand row active; setBrandDescription is the call that flips this pair back to the
     * not-button.
     */
    override fun showCarBrandButton() {
        carBrandButton.visibility = View.VISIBLE
        carBrandNotButton.visibility = View.GONE
    }

    override fun hideStartInspectionButton() {
        startInspectionButton.visibility = View.GONE
        startInspectionNotButton.visibility = View.VISIBLE
    }

    override fun hideAutoYear() {
        autoYearLayout.visibility = View.GONE
    }

    override fun showNameButton() {
        nameButton.visibility = View.VISIBLE
        nameNotButton.visibility = View.GONE
    }

    override fun hideNameButton() {
        nameButton.visibility = View.GONE
        nameNotButton.visibility = View.VISIBLE
    }

    override fun setStartInspectionDate(text: String) {
        startInspectionDateText.text = text
    }

    override fun showLoading() {
        scrollView.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
    }

    override fun showContent() {
        scrollView.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
    }

    override fun setFinishInspectionDate(text: String) {
        finishInspectionDateText.text = text
    }

    /**
     * A chosen year replaces the prompt and moves the row to its not-button, and setYearPrompt
     * undoes both steps, so after either call exactly one of yearButton and yearNotButton is
     * visible.
     */
    override fun setYearDescription(descriptionText: String) {
        yearDescriptionText.text = descriptionText
        yearButton.visibility = View.GONE
        yearNotButton.visibility = View.VISIBLE
    }

    override fun setYearPrompt() {
        yearDescriptionText.text = "Выберите год"
        yearButton.visibility = View.VISIBLE
        yearNotButton.visibility = View.GONE
    }

    /**
     * Same pattern as the year row: description text with the not-button shown, while
     * setModelPrompt restores the fixed prompt and the active button.
     */
    override fun setModelDescription(descriptionText: String) {
        modelDescriptionText.text = descriptionText
        carModelButton.visibility = View.GONE
        carModelNotButton.visibility = View.VISIBLE
    }

    override fun setModelPrompt() {
        modelDescriptionText.text = "Выберите модель"
        carModelButton.visibility = View.VISIBLE
        carModelNotButton.visibility = View.GONE
    }

    override fun setBrandDescription(descriptionText: String) {
        brandDescriptionText.text = descriptionText
        carBrandButton.visibility = View.GONE
        carBrandNotButton.visibility = View.VISIBLE
    }

    override fun setAutoStartYear(text: String) {
        autoStartYearText.text = text
    }

    /**
     * Takes a nullable String, unlike the other setters, and passes it to the TextView as is.
     */
    override fun setName(s: String?) {
        nameText.text = s
    }

    override fun setBrand(text: String) {
        brandText.text = text
    }

    /**
     * Hides both the content and the spinner, then reveals the empty layout with a fixed
     * network-connection message.
     */
    override fun showError() {
        scrollView.visibility = View.GONE
        progressBar.visibility = View.GONE
        emptyLayout.visibility = View.VISIBLE

        errorText.text = "Проверьте сетевое соединение"
    }

    override fun showAutoYear() {
        autoYearLayout.visibility =View.VISIBLE
    }

    override fun showFinishInspectionButton() {
        finishInspectionButton.visibility = View.VISIBLE
        finishInspectionNotButton.visibility = View.GONE
    }

    override fun hideFinishInspectionButton() {
        finishInspectionButton.visibility = View.GONE
        finishInspectionNotButton.visibility = View.VISIBLE
    }

    override fun showStartInspectionButton() {
        startInspectionButton.visibility = View.VISIBLE
        startInspectionNotButton.visibility = View.GONE
    }

    /**
     * Builds a fresh adapter on each call and replaces the previous one. toMutableSet copies the
     * selected ids, so the adapter's changes stay off the caller's set, and each check or uncheck
     * is passed to the presenter's selectFilter or deselectFilter.
     */
    override fun showStatuses(statusList: List<StatusModel>, selectedId: Set<Long>) {
        val adapter = StepsCheckBoxRecyclerAdapter(
                context,
                null,
                statusList,
                selectedId.toMutableSet(),
                { presenter.selectFilter(it) },
                { presenter.deselectFilter(it) }
        )
        statusRecyclerView.layoutManager = LinearLayoutManager(context)
        // Turns off the list's own nested scrolling so that it scrolls as part of the enclosing
        // NestedScrollView.
        statusRecyclerView.setNestedScrollingEnabled(false)

        statusRecyclerView.adapter = adapter
    }

    @OnClick(R.id.start_inspection_date_layout)
    fun onStartInspectionDateLayoutClick() {
        presenter.showStartDateDialog()
    }

    @OnClick(R.id.finish_inspection_date_layout)
    fun onFinishInspectionDateLayoutClick() {
        presenter.showFinishDateDialog()
    }

    /**
     * The year dialog opens from a tap on the description text, not from the row buttons.
     */
    @OnClick(R.id.year_description_text)
    fun onAutoYearLayoutClick() {
        presenter.showYearDialog()
    }

    @OnClick(R.id.model_description_text)
    fun onModelClick() {
        presenter.showModelDialog()
    }

    @OnClick(R.id.brand_description_text)
    fun onBrandClick() {
        presenter.showBrandDialog()
    }

    @OnClick(R.id.name_text)
    fun onNameClick() {
        presenter.showNameDialog()
    }

    /**
     * Despite the button name, this only asks the presenter to close the screen.
     */
    @OnClick(R.id.start_inspection_button)
    fun onApplyClick() {
        presenter.closeScreen()
    }


    /**
     * Injection must come first because attachPresenter and every later listener use the injected
     * presenter.
     */
    override fun onStateChanged() {
        getAppComponent().inject(this)
        attachPresenter(presenter, DialogNavigator(baseActivity), this)

        // Without this flag Android does not call onCreateOptionsMenu or onOptionsItemSelected on
        // this fragment, so the reset item would neither appear nor respond.
        setHasOptionsMenu(true)
        setupToolbar(toolbar, "Фильтр")

        val actionBar =  baseActivity.supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        // Sends the up arrow to presenter.onCancel rather than the activity's default up handling.
        toolbar.setNavigationOnClickListener { presenter.onCancel() }
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        // Clearing first stops items already in the menu from staying next to the freshly inflated
        // filter_menu items.
        menu?.clear()
        inflater?.inflate(R.menu.filter_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        // For the reset item the presenter resets and closes, but the item is still passed to
        // super and its result is returned.
        if (item?.itemId == R.id.reset_menu) {
            presenter.resetAndClose()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The finish-date pair: showFinishInspectionButton and hideFinishInspectionButton always set
     * the two to opposite visibilities.
     */
    @BindView(R.id.finish_inspection_date_layout_button) lateinit var finishInspectionButton: ImageButton
    @BindView(R.id.finish_inspection_layout_not_button) lateinit var finishInspectionNotButton: ImageButton

    @BindView(R.id.finish_inspection_date_text) lateinit var finishInspectionDateText: TextView

    /**
     * The start-date pair, switched the same way by showStartInspectionButton and
     * hideStartInspectionButton.
     */
    @BindView(R.id.start_inspection_date_layout_button) lateinit var startInspectionButton: ImageButton
    @BindView(R.id.start_inspection_layout_not_button) lateinit var startInspectionNotButton: ImageButton

    @BindView(R.id.start_inspection_date_text) lateinit var startInspectionDateText: TextView
    /**
     * Also the click target for onNameClick, which opens the name dialog.
     */
    @BindView(R.id.name_text) lateinit var nameText: TextView
    @BindView(R.id.name_layout_button) lateinit var nameButton:  ImageButton
    @BindView(R.id.name_layout_not_button) lateinit var nameNotButton:  ImageButton
    @BindView(R.id.brand_text) lateinit var brandText: TextView
}
