/*
 * Runs the Sber ID app-to-app login. onStart takes parameters either from the redirect URI or from
 * parameters saved earlier in sberAuthModel. When they mark a Sber ID login, it fetches session
 * data and opens the Sber login for a result. onActivityResult checks the returned state and
 * exchanges the code for person data. That saves the session, fetches the user, and builds an
 * inspection from the same parameters. sessionToken, authState and callbackParams carry data
 * between these steps. On most failure paths the parameters are written back to sberAuthModel
 * before the main or error screen opens.
 */
package ru.bradavik.asko.presenter

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import ru.bradavik.asko.model.SberAuthModel
import ru.bradavik.asko.model.SystemInfoModel
import ru.bradavik.asko.preferences.AppPreferences
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection.AuthPresenter
import ru.bradavik.asko.inspection.DeepLinkParser
import ru.bradavik.asko.inspection.InspectionRepository
import ru.bradavik.asko.inspection.SberIdInteractor
import ru.bradavik.asko.k.PkceHelper
import ru.bradavik.asko.navigation.MainFlowRouter
import ru.bradavik.asko.views.SberApp2AppView

class SberIdAuthPresenter(private val appState: AppPreferences,
						  private val sberIdInteractor: SberIdInteractor,
						  private val presenterConfiguration: AppSchedulers,
						  private val systemInfoModel: SystemInfoModel,
						  private val newInspectionInteractor: InspectionRepository,
						  private val authorizationInteractor: AuthPresenter, private val sberAuthModel: SberAuthModel) : BasePresenter<SberApp2AppView, MainFlowRouter>() {

	/**
	 * Read only in onStart, so it must be set before the presenter starts.
	 */
	var redirectUri: Uri? = null
	private var sessionToken: String = ""
	private var authState: String? = null
	/**
	 * Replaced by parseRedirect or copied from sberAuthModel.params, then read when saving the
	 * phone and building the inspection.
	 */
	private var callbackParams: MutableMap<String, String> = mutableMapOf()

	private companion object {
		const val REQUEST_CODE = 1
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Only a matching state with a present code proceeds. A missing code or a state that
		// differs from the one fetched in handleCallbackParams goes to the main screen with the
		// parameters kept.
		if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
			if (data != null) {
				val authCode = data.getStringExtra("ru.sberbank.mobile.extra.AUTHORIZATION_CODE")
				val state = data.getStringExtra("ru.sberbank.mobile.extra.EXTRA_STATE")
				if (authCode != null && state != null && state == authState)
					fetchPersonData(authCode)
				else {
					sberAuthModel.params = callbackParams
					router.openMainAndFinish()
				}
			}
		} else if (requestCode == REQUEST_CODE) {
			// Any other result for this request code, such as a cancel, also goes to main with the
			// parameters.
			sberAuthModel.params = callbackParams
			router.openMainAndFinish()
		}
	}

	override fun onStart() {
		super.onStart()
		// Saved parameters take priority: the redirect is parsed only when sberAuthModel holds
		// none, and with neither source the error screen opens.
		if (redirectUri != null && sberAuthModel.params == null)
			parseRedirect(redirectUri)
		else if (sberAuthModel.params != null) {
			sberAuthModel.params?.let { callbackParams = it.toMutableMap() }
			handleCallbackParams()
		} else
			router.showErrorScreen()
	}

	private fun fetchPersonData(authCode: String) {
		val disposable = sberIdInteractor
			.fetchSberIdPersonData(sessionToken, sberAuthModel.codeVerifier, authCode)
			.flatMap {
				// Throwing inside flatMap turns into onError, where this exception routes to the
				// Sber sign-up with the person data instead of the error screen.
				if (it.needPhone) throw SberIdPersonDataException(it)
				// The phone comes from the callback parameters and falls back to an empty string,
				// as does the token.
				authorizationInteractor.saveUserSession(it.userModel!!, true, callbackParams["phone"] ?: "", it.token ?: "")
				authorizationInteractor.fetchUserData()
			}
			.flatMap { newInspectionInteractor.newInspectionFromParameters(callbackParams) }
			.subscribeOn(presenterConfiguration.backgroundThread)
			.observeOn(presenterConfiguration.mainThread)
			.subscribe({
				// Saved parameters are cleared only on success, so a later onStart does not replay
				// this login.
				sberAuthModel.params = null
				router.openMainFromSber(it)
			},
				{
					it.printStackTrace()
					if (it is SberIdPersonDataException)
						router.openSberSignUp(it.personDataModel)
					else {
						sberAuthModel.params = callbackParams
						sberAuthModel.error = it
						router.showErrorScreen()
					}
				})
		addSubscription(disposable)
	}

	private fun parseRedirect(data: Uri?) {
		data?.let {
			view.showLoading()
			// If parsing throws, the map stays cleared and the error screen opens without going
			// on.
			callbackParams.clear()
			try {
				callbackParams = (DeepLinkParser().parseParameters(it)).toMutableMap()
			} catch (e: Exception) {
				e.printStackTrace()
				router.showErrorScreen()
				return
			}
			handleCallbackParams()
		}
	}

	private fun handleCallbackParams() {
		// The stored session is cleared each time, before either branch runs.
		appState.clearSession()
		// Only the exact value "1" starts the Sber ID flow; any other parameters go straight to
		// the main screen.
		if (callbackParams["sberid"] != null && callbackParams["sberid"] == "1") {
			val disposable = sberIdInteractor
					.fetchSberIdSessionData()
					.subscribeOn(presenterConfiguration.backgroundThread)
					.observeOn(presenterConfiguration.mainThread)
					.subscribe({
						// The session and state are kept for fetchPersonData and for the state
						// check in onActivityResult.
						sessionToken = it.session ?: ""
						authState = it.state
						// The verifier is kept for fetchPersonData; only its "S256" challenge is
						// sent out.
						val codeVerifier = PkceHelper.newCodeVerifier()
						sberAuthModel.codeVerifier = codeVerifier
						router.openSberLogin(it.scope, it.clientId, it.state,
								it.nonce, PkceHelper[codeVerifier], "S256", "https://app.example/sberbankid",
								REQUEST_CODE, "sampleApp")
					},
							{
								it.printStackTrace()
								router.showAlert("Внимание", "Произошла ошибка", "Ок", null, false)
							})
			addSubscription(disposable)
		} else {
			sberAuthModel.params = callbackParams
			router.openMainAndFinish()
		}
	}

}
