/*
 * Asks for camera permission on start and starts the camera if it is granted; if it is refused,
 * shows a toast and finishes with a result. The camera is stopped on destroy. A successful capture
 * into filePath finishes with a result. Both lateinit fields must be set before onStart or
 * takePicture runs, or reading them throws.
 */
package ru.bradavik.asko.presenter

import ru.bradavik.asko.inspection.CameraInteractor
import ru.bradavik.asko.inspection.PermissionsRequester
import ru.bradavik.asko.navigation.ResultNavigator
import ru.bradavik.asko.views.CameraDocumentView

class CameraPresenter(
	private val permissionInteractor: PermissionsRequester) :
		BasePresenter<CameraDocumentView, ResultNavigator>() {


	internal lateinit var cameraInteractor: CameraInteractor
	internal lateinit var filePath: String


	override fun onStart() {
		val disposable = permissionInteractor
				.requestCameraPermission()
				.subscribe({
					cameraInteractor.startCamera()
				}, {
					view.showToast("Недостаточно прав")
					router.finishWithResult()
				})
		addSubscription(disposable)
	}

	override fun onDestroy() {
		super.onDestroy()
		// The camera is stopped after super.onDestroy(), so the base teardown always runs first.
		cameraInteractor.stopCamera()
	}

	/**
	 * A failed capture only shows a toast and keeps the screen open, so the user can try again.
	 */
	fun takePicture() {
		val disposable = cameraInteractor
				.capturePhoto(filePath, 0)
				.subscribe({
					router.finishWithResult()
				}, {
					view.showToast("Ошибка")
				})
		addSubscription(disposable)
	}

}
