/*
 * Presents the final send step of an inspection, and the injected InspectionSendPresenter switches
 * it between four states through PhotoView. Every state method sets all three of progressBar,
 * reasonLayout and buttonsLayout, so no visibility is left over from the previous state whatever
 * the call order. showContent hides all three.
 */
package ru.bradavik.asko.ui.fragments

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import butterknife.BindView
import butterknife.OnClick
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.navigation.FinishNavigator
import ru.bradavik.asko.presenter.InspectionSendPresenter
import ru.bradavik.asko.views.PhotoView
import javax.inject.Inject

class NewInspectionPhotoFragment : PresenterFragment<InspectionSendPresenter, FinishNavigator, PhotoView>(),
        PhotoView {

  @Inject
  lateinit var presenter: InspectionSendPresenter

  @BindView(R.id.progressBar)
  lateinit var progressBar: ProgressBar

  @BindView(R.id.reasonLayout)
  lateinit var reasonLayout: LinearLayout

  @BindView(R.id.buttonsLayout)
  lateinit var buttonsLayout: LinearLayout

  override fun getState(): Int {
    return R.layout.new_inspection_photo_fragment
  }

  /**
   * Injection comes before attachPresenter, so the presenter field is set when it is handed over
   * together with a FinishNavigator.
   */
  override fun onStateChanged() {
    appComponent.inject(this)
    attachPresenter(presenter, FinishNavigator(baseActivity), this)
  }

  override fun showContent() {
    progressBar.visibility = View.GONE
    reasonLayout.visibility = View.GONE
    buttonsLayout.visibility = View.GONE
  }

  override fun showLoading() {
    progressBar.visibility = View.VISIBLE
    reasonLayout.visibility = View.GONE
    buttonsLayout.visibility = View.GONE
  }

  override fun showReason() {
    reasonLayout.visibility = View.VISIBLE
    buttonsLayout.visibility = View.GONE
    progressBar.visibility = View.GONE
  }

  override fun showButtons() {
    progressBar.visibility = View.GONE
    reasonLayout.visibility = View.GONE
    buttonsLayout.visibility = View.VISIBLE
  }

  /**
   * Each tap maps to one presenter action: the inspection document area calls onRetry, the draft
   * button calls onClose, and the start button calls sendInspection.
   */
  @OnClick(R.id.inspectionDocLayout)
  fun onInspectionDocLayoutClick() {
    presenter.onRetry()
  }

  @OnClick(R.id.draftButton)
  fun onDraftButtonClick() {
    presenter.onClose()
  }

  @OnClick(R.id.startInspectionButton)
  fun onStartInspectionClick() {
    presenter.sendInspection()
  }
}
