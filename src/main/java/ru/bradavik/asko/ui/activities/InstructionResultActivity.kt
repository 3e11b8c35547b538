/*
 * Shows the outcome of one capture step, with a title, instruction text, an image and an optional
 * countdown, and lets the user submit, confirm or retake. `create` packs the title, text,
 * remaining seconds and a JSON form of the capture result into the intent. `onStateChanged` reads
 * these back, hands the seconds, the decoded model and the image view to the presenter, fills the
 * texts and then binds the presenter. After binding, the presenter drives the screen through
 * `showStatusMessage` and `setBusy`, and the three click handlers forward user actions to it.
 */
package ru.bradavik.asko.ui.activities

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.google.gson.Gson
import org.jetbrains.anko.intentFor
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.model.CaptureResultModel
import ru.bradavik.asko.presenter.InstructionResultPresenter
import ru.bradavik.asko.navigation.CaptureRouter
import ru.bradavik.asko.views.StatusView
import javax.inject.Inject

class InstructionResultActivity :
        PresenterActivity<InstructionResultPresenter, CaptureRouter, StatusView>(), StatusView {

    @BindView(R.id.timerLayout)
    lateinit var timerLayout: LinearLayout

    @BindView(R.id.titleText)
    lateinit var titleText: TextView

    @BindView(R.id.instructionText)
    lateinit var instructionText: TextView

    @BindView(R.id.remainTimeText)
    lateinit var remainTimeText: TextView

    @BindView(R.id.imageView)
    lateinit var imageView: ImageView

    @Inject
    lateinit var presenter: InstructionResultPresenter

    companion object {
        /**
         * The result model goes through the intent as a Gson JSON string, and `onStateChanged`
         * decodes it back into a `CaptureResultModel`.
         */
        fun create(context: Context, title: String, text: String, resultModel: CaptureResultModel?, remainSeconds: Long) =
            context.intentFor<InstructionResultActivity>(
                "extra_title" to title, "extra_text" to text, "extra_result_model" to Gson().toJson(resultModel),
                "extra_remain_seconds" to remainSeconds)
    }

    override fun getState() = R.layout.instruction_result_activity

    override fun onStateChanged() {
        getAppComponent().inject(this)

        val gson = Gson()
        val title = intent.getStringExtra("extra_title")
        val text = intent.getStringExtra("extra_text")
        // If the extra is missing, the time left is -1.
        presenter.timeLeft = intent.getLongExtra("extra_remain_seconds", -1)
        presenter.captureResultModel = (gson.fromJson(intent.getStringExtra("extra_result_model"), CaptureResultModel::class.java))
        // The presenter gets the image view itself, so it can update the picture without going
        // through `StatusView`.
        presenter.imageView = imageView

        titleText.text = title
        instructionText.text = text

        // The presenter fields are set before this call, so they are already filled when binding
        // happens.
        bindPresenter(presenter, CaptureRouter(this), this)
    }

    override fun showStatusMessage(time: String) {
        remainTimeText.text = time
    }

    /**
     * The timer row is shown only while busy; GONE also frees its space in the layout.
     */
    override fun setBusy(busy: Boolean) {
        if (busy) {
            timerLayout.visibility = View.VISIBLE
        } else {
            timerLayout.visibility = View.GONE
        }
    }

    @OnClick(R.id.image)
    fun onImageClick() {
        presenter.submitResult()
    }

    @OnClick(R.id.okLayout)
    fun onOkClick() {
        presenter.openResult()
    }

    @OnClick(R.id.retakeLayout)
    fun onRetakeClick() {
        presenter.deleteCapturedFile()
    }
}
