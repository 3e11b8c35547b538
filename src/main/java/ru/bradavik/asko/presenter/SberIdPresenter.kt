/*
 * Shows a sign-up summary built from the person data in sberIdPersonDataModel and starts phone
 * verification. onStart sets the title and shows the last, first and middle names from userModel,
 * so that property must be assigned before the screen starts. requestCode sends the phone number
 * together with the person-data session and shows a progress message. On success it opens the
 * verify step with the returned session data. clearSberAuth abandons the flow and opens the main
 * screen.
 */
package ru.bradavik.asko.presenter

import ru.bradavik.asko.db.error.ResponseException
import ru.bradavik.asko.model.SberAuthModel
import ru.bradavik.asko.model.SberIdPersonDataModel
import ru.bradavik.asko.model.SessionDataModel
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.inspection.SberIdInteractor
import ru.bradavik.asko.navigation.SignUpVerifyRouter
import ru.bradavik.asko.views.SummaryView
import rx.functions.Action1

class SberIdPresenter(
    private val presenterConfiguration: AppSchedulers,
    private val sberIdInteractor: SberIdInteractor,
    private val sberAuthModel: SberAuthModel,
    private val resourceProvider: LocalizedStrings
) : BasePresenter<SummaryView, SignUpVerifyRouter>() {

    /**
     * Assigned from outside before onStart or requestCode; being lateinit, reading it earlier
     * throws.
     */
    lateinit var sberIdPersonDataModel: SberIdPersonDataModel

    override fun onStart() {
        super.onStart()

        view.setTitle(resourceProvider.signUpLabel)
        val personData = sberIdPersonDataModel.userModel!!

        view.showOrderSummary(personData.lastName, personData.firstName, personData.middleName)
    }

    fun clearSberAuth() {
        // Blanks the stored code and session. It then adds or replaces a "sberid" entry of "0" in
        // params; if params is null, it stays null.
        sberAuthModel.authCode = ""
        sberAuthModel.session = ""
        sberAuthModel.params = sberAuthModel.params?.plus("sberid" to "0")
        router.finishAndOpenMain()
    }

    fun requestCode(phoneNumber: String) {
        view.showProgressMessage(resourceProvider.enterBySberIdSignupSending)
        sberIdInteractor
            .fetchSessionForPhone(phoneNumber, sberIdPersonDataModel.session ?: "")
            .subscribeOn(presenterConfiguration.backgroundThread)
            .observeOn(presenterConfiguration.mainThread)
            .subscribe(
                object : Action1<SessionDataModel> {
                    override fun call(sessionDataModel: SessionDataModel?) {
                        view.hideProgress()
                        router.openSignUpVerify(sessionDataModel!!, phoneNumber)
                    }

                },
                object : Action1<Throwable> {
                    override fun call(p0: Throwable?) {
                        p0!!.printStackTrace()

                        // A ResponseException shows an alert, with an empty message if the server
                        // gave none; any other error shows the unknown-error text.
                        if (p0 is ResponseException) {
                            router.showAlert(resourceProvider.error, p0.errorMessage ?: "","Ок")
                        } else {
                            router.showAlert(resourceProvider.error, resourceProvider.errorUnknown, "Ок")
                        }

                        view.hideProgress()
                    }
                })
    }
}
