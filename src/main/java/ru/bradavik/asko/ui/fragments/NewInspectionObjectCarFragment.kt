/*
 * Shows the vehicle step of a new inspection and passes edits and taps on to
 * NewInspectionPresenter2. onStateChanged injects the presenter and attaches it with a
 * ProcessTypeNavigator. It then wires each EditInputField so that an applied edit reaches the
 * matching presenter setter. The presenter answers through ObjectCarView calls, which write a
 * title and description onto a field or change which layouts are visible.
 */
package ru.bradavik.asko.ui.fragments

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.navigation.ProcessTypeNavigator
import ru.bradavik.asko.presenter.NewInspectionPresenter2
import ru.bradavik.asko.views.ObjectCarView
import ru.bradavik.asko.ui.EditInputField
import javax.inject.Inject

class NewInspectionObjectCarFragment : PresenterFragment<NewInspectionPresenter2, ProcessTypeNavigator, ObjectCarView>(),
        ObjectCarView {

  @Inject
  lateinit var presenter: NewInspectionPresenter2

  @BindView(R.id.editText)
  lateinit var editText: EditText
  @BindView(R.id.scrollView)
  lateinit var scrollView: ScrollView
  @BindView(R.id.progressBar)
  lateinit var progressBar: ProgressBar

  @BindView(R.id.vehiclePassportLayout)
  lateinit var vehiclePassportLayout: LinearLayout
  @BindView(R.id.reasonLayout)
  lateinit var reasonLayout: LinearLayout
  @BindView(R.id.activeButtonsLayout)
  lateinit var activeButtonsLayout: LinearLayout
  @BindView(R.id.buttonsLayout)
  lateinit var buttonsLayout: LinearLayout

  @BindView(R.id.carBrandModelText)
  lateinit var carBrandModelText: TextView
  @BindView(R.id.carYearText)
  lateinit var carYearText: TextView

  @BindView(R.id.registrationNumberField)
  lateinit var registrationNumberField: EditInputField
  @BindView(R.id.vehiclePassportField)
  lateinit var vehiclePassportField: EditInputField
  @BindView(R.id.vinCodeField)
  lateinit var vinCodeField: EditInputField

  override fun getState(): Int {
    return R.layout.new_inspection_object_car_fragment
  }

  override fun onStateChanged() {
    appComponent.inject(this)
    attachPresenter(presenter, ProcessTypeNavigator(baseActivity), this)

    // The registration number goes to setRegistrationNumber, the vehicle passport to setWitness
    // and the VIN to setVin, each only when the field reports an applied edit.
    registrationNumberField.setOnApplyEditListener {
      presenter.setRegistrationNumber(it)
    }

    vehiclePassportField.setOnApplyEditListener {
      presenter.setWitness(it)
    }

    vinCodeField.setOnApplyEditListener {
      presenter.setVin(it)
    }

    // Each of the three fields gets a different EditInputField input filter.
    vinCodeField.setLatinAlnumFilter()
    registrationNumberField.setAlnumCyrFilter()
    vehiclePassportField.setDigitsCyrSpaceFilter()
  }

  /**
   * The presenter reports a field problem as a title and description pair, and that pair is
   * written directly onto the field.
   */
  override fun setRegistrationNumberError(text: String, description: String) {
    registrationNumberField.setTitleAndDescription(text, description)
  }

  override fun setVehiclePassportError(text: String, description: String) {
    vehiclePassportField.setTitleAndDescription(text, description)
  }

  override fun setVinCodeError(text: String, description: String) {
    vinCodeField.setTitleAndDescription(text, description)
  }

  /**
   * showLoading and showReasonLayout both hide the scroll view. showContent shows the scroll view
   * again and hides the progress bar, but it leaves reasonLayout as it is.
   */
  override fun showLoading() {
    scrollView.visibility = View.GONE
    progressBar.visibility = View.VISIBLE
  }

  override fun showReasonLayout() {
    scrollView.visibility = View.GONE
    reasonLayout.visibility = View.VISIBLE
  }

  /**
   * Replaces buttonsLayout with activeButtonsLayout. No method in this class swaps them back.
   */
  override fun showActiveButtons() {
    activeButtonsLayout.visibility = View.VISIBLE
    buttonsLayout.visibility = View.GONE
  }

  override fun showContent() {
    scrollView.visibility = View.VISIBLE
    progressBar.visibility = View.GONE
  }

  /**
   * The draft button calls submitNewInspection, the next-step area calls navigateBack, and the
   * start area calls onNextClicked.
   */
  @OnClick(R.id.draftButton)
  fun onDraftClick() {
    presenter.submitNewInspection()
  }

  @OnClick(R.id.nextStepLayout)
  fun onNextStepClick() {
    presenter.navigateBack()
  }

  @OnClick(R.id.startInspectionLayout)
  fun onStartInspectionClick() {
    presenter.onNextClicked()
  }
}
