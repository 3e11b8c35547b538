/*
 * Drives the sign-up screen. On start it fills the phone field, first with "+7" and then with the
 * device number once phone-state permission is given. register checks its input locally, calls the
 * auth interactor, and routes to the agreement or verification screen. Server errors are mapped
 * onto the matching input fields, or else onto a general error message. The result is observed on
 * the main thread from the configured schedulers, so the view is touched there.
 */
package ru.bradavik.asko.presenter

import ru.bradavik.asko.data.network.model.ErrorResponse
import ru.bradavik.asko.data.network.model.SessionDataResponse
import ru.bradavik.asko.db.error.ResponseException
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.domain.DefaultStrings
import ru.bradavik.asko.inspection.AuthPresenter
import ru.bradavik.asko.inspection.DeviceStatus
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.inspection.PermissionsRequester
import ru.bradavik.asko.inspection.PhoneValidator
import ru.bradavik.asko.navigation.AgreementNavigator
import ru.bradavik.asko.views.SignUpView

class RegistrationPresenter(private val authInteractor: AuthPresenter,
							private val presenterConfiguration: AppSchedulers,
							private val permissionInteractor: PermissionsRequester,
							private val systemInteractor: DeviceStatus,
							private val stringResourceProvider: DefaultStrings,
							private val validateInteractor: PhoneValidator,
							private val resourceProvider: LocalizedStrings)
	: BasePresenter<SignUpView, AgreementNavigator>() {

	override fun onStart() {
		view.setPhoneNumber("+7")
		loadPhoneNumber()
	}

	fun goBack() {
		view.hideError()
	}

	/**
	 * Every field error is cleared first, so errors from an earlier attempt vanish. The privacy
	 * check runs before the phone check, so at most one local problem is reported and no request
	 * is sent.
	 */
	fun register(phone: String, password: String, lastName: String, firstName: String, middleName: String, privacyAccepted: Boolean) {
		view.showPasswordError(null)
		view.showPhoneError(null)
		view.showLastNameError(null)
		view.showFirstNameError(null)
		view.showMiddleNameError(null)
		if (!privacyAccepted) {
			view.showToast(stringResourceProvider.needAcceptUserRule)
			return
		}
		if (!validateInteractor.isValidPhoneNumber(phone)) {
			view.showPhoneError(stringResourceProvider.incorrectPhoneNumber)
			return
		}
		// Loading is shown before the request and hidden in both the success and error callbacks.
		view.showLoading(resourceProvider.waiting)
		val disposable = authInteractor
				.register(phone, password, lastName, firstName, middleName)
				.observeOn(presenterConfiguration.mainThread)
				.subscribe(
						{
							view.hideLoading()
							// The session data decides the next screen; the phone is passed along
							// in both cases.
							if (it.sessionDataModel.needAgreement) {
								router.openAgreement(it.sessionDataModel, phone)
							} else {
								router.openSignUpVerify(it.sessionDataModel, phone)
							}
						}, {
					it.printStackTrace()
					view.hideLoading()
					if (it is ResponseException) {
						val response = it.response
						if (response != null) {
							// The cast assumes the response of a ResponseException here is a
							// SessionDataResponse; any other type throws ClassCastException.
							if ((response as SessionDataResponse).reasons != null)
								// Each reason is matched to a field by fieldName; reasons with
								// unknown field names are dropped.
								response.reasons!!.forEach {
									// Checks are independent, so several reasons for different
									// fields can all show at once.
									if (it.fieldName == ErrorResponse.phoneKey) view.showPhoneError(it.reasonText)
									if (it.fieldName == ErrorResponse.passwordKey) view.showPasswordError(it.reasonText)
									if (it.fieldName == ErrorResponse.lastNameKey) view.showLastNameError(it.reasonText)
									if (it.fieldName == ErrorResponse.firstNameKey) view.showFirstNameError(it.reasonText)
									if (it.fieldName == ErrorResponse.middleNameKey) view.showMiddleNameError(it.reasonText)
								}
							// With no field reason shown, the general reason or the unknown-error text is.
							if (response.reasons?.none { it.fieldName in listOf(ErrorResponse.phoneKey, ErrorResponse.passwordKey, ErrorResponse.lastNameKey, ErrorResponse.firstNameKey, ErrorResponse.middleNameKey) } != false)
								// Worked cases: reasons null gives null from ?.none, which is not
								// false, so the general message shows. Reasons naming only unknown
								// fields give true, so it shows. Any phone reason gives false, so
								// it is skipped.
								view.showErrorMessage(resourceProvider.error, response.reason ?: resourceProvider.errorUnknown)
						} else
							view.showErrorMessage(resourceProvider.error,
									if (it.errorMessage != null) it.errorMessage else resourceProvider.errorUnknown)
					} else {
						// Errors that are not ResponseException, such as network failures, get
						// only the generic unknown-error text.
						view.showErrorMessage(resourceProvider.error,
								resourceProvider.errorUnknown)
					}
				})
		addSubscription(disposable)
	}

	/**
	 * Phone-state permission is needed to read the device number. An empty or null number keeps
	 * the "+7" prefix, and a denied permission shows an error.
	 */
	fun loadPhoneNumber() {
		val disposable = permissionInteractor.requestPhoneStatePermission()
				.subscribeOn(presenterConfiguration.mainThread)
				.subscribe(
						{
							val phone = systemInteractor.phoneNumber
							if (phone != null && phone.isNotEmpty())
								view.setPhoneNumber(phone)
							else
								view.setPhoneNumber("+7")
						},
						{
							view.showErrorMessage(resourceProvider.error, stringResourceProvider.requestPhoneError)
						})
		addSubscription(disposable)
	}

	/**
	 * Opens the user rule screen through the router.
	 */
	fun retry() {
		router.openUserRule()
	}
}
