/*
 * Loads a page URL when the screen starts and passes it to the view to load, with a progress state
 * while the request runs. The request is subscribed on the background scheduler and observed on
 * the main one, so both callbacks update the view on the main thread. Either outcome first
 * switches back to content, and errors then show a title and message.
 */
package ru.bradavik.asko.presenter

import ru.bradavik.asko.db.error.ResponseException
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection.AgreementInteractor
import ru.bradavik.asko.navigation.PlaceholderNavigator
import ru.bradavik.asko.views.AgreementView2
import rx.functions.Action1

class AgreementPresenter (
    private val agreementInteractor: AgreementInteractor,
    private val presenterConfiguration: AppSchedulers
) : BasePresenter<AgreementView2, PlaceholderNavigator> () {

    override fun onStart() {
        super.onStart()

        view.showProgress()

        val sub = agreementInteractor.loadPageUrl()
            .subscribeOn(presenterConfiguration.backgroundThread)
            .observeOn(presenterConfiguration.mainThread)
            .subscribe(
                object : Action1<String> {
                    override fun call(url: String?) {
                        view.showContent()
                        view.loadPage(url!!)
                    }
                },
                object : Action1<Throwable> {
                    override fun call(p0: Throwable?) {
                        view.showContent()

                        // A ResponseException passes its server message, or empty text if it has
                        // none; any other error repeats the title text as the message.
                        if (p0 is ResponseException) {
                            view.showError("Ошибка", p0.errorMessage ?: "")
                        } else {
                            view.showError("Ошибка", "Ошибка")
                        }
                    }
                })

        addSubscription(sub)
    }
}
