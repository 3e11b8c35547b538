/*
 * Drives a document camera screen that saves a photo to a path passed in by the caller.
 * onStateChanged injects the presenter and logger, reads the file path extra, and builds a
 * CameraInteractor around the camera view with the injected logger. Both values are placed on the
 * presenter before bindPresenter runs. The photo button asks the presenter to take the picture.
 */
package ru.bradavik.asko.ui.activities

import android.content.Context
import android.content.Intent

import butterknife.OnClick

import javax.inject.Inject

import org.jetbrains.anko.internals.AnkoInternals
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.inspection.CameraInteractor
import ru.bradavik.asko.inspection.LogPresenter
import ru.bradavik.asko.navigation.ResultNavigator
import ru.bradavik.asko.presenter.CameraPresenter
import ru.bradavik.asko.views.CameraDocumentView

class CameraDocumentActivity() :
    PresenterActivity<CameraPresenter, ResultNavigator, CameraDocumentView>(), CameraDocumentView {

    @Inject
    lateinit var presenter: CameraPresenter

    @Inject
    lateinit var logInteractor: LogPresenter

    override fun onStateChanged() {
        getAppComponent().inject(this)
        // The key is a literal repeated in newIntent; the two must stay identical or the path
        // comes back null.
        val filePath: String = getIntent().getStringExtra("extra_file_path")
        presenter.filePath = filePath
        // The camera view is looked up by id, so the layout from getState must contain cameraView.
        presenter.cameraInteractor = CameraInteractor(findViewById(R.id.cameraView), logInteractor)
        bindPresenter(presenter, ResultNavigator(this), this)
    }

    @OnClick(R.id.photoImageView)
    fun onPhotoImageClick() {
        presenter.takePicture()
    }

    override fun getState(): Int {
        return R.layout.camera_documet_activity
    }

    companion object {

        /**
         * The path is passed as a plain string extra, and onStateChanged reads it back.
         */
        fun newIntent(context: Context, filePath: String): Intent {
            return AnkoInternals.createIntent(context, CameraDocumentActivity::class.java,
                    arrayOf(Pair("extra_file_path", filePath)))
        }
    }
}
