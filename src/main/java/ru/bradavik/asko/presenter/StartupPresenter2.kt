/*
 * Routes the app at start-up: if the user is remembered it opens navigation and may open an
 * inspection or login screen from launch extras, otherwise it picks a login screen by build
 * flavor. In every case it then subscribes to the cleanup stream on the background scheduler and
 * ignores its values and errors.
 */
package ru.bradavik.asko.presenter

import ru.bradavik.asko.views.BaseView
import android.os.Bundle
import ru.calcul.osmotr.sber.BuildConfig
import ru.bradavik.asko.RemoteMessageReceiver
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection.FeedbackPresenter
import ru.bradavik.asko.navigation.AuthNavigator
import ru.bradavik.asko.preferences.AppPreferences
import rx.functions.Action1

class StartupPresenter2(
        private val appState: AppPreferences,
        private val senderManager: FeedbackPresenter,
        private val presenterConfiguration: AppSchedulers
) : BasePresenter<BaseView, AuthNavigator>() {

    /**
     * Must be set before onStart runs for any deep link to be handled; when it is null only the
     * navigation screen opens.
     */
    var extras: Bundle? = null

    override fun onStart() {
        if (appState.isRememberMe) {
            router.openNavigation()

            extras?.let { bundle ->
                val extraSberId = bundle.getBoolean("extra_sber_id")
                val extraInspectionId = bundle.getLong("extra_inspection_id")
                if (extraSberId && extraInspectionId > 0 && BuildConfig.FLAVOR == "sber") {

                    router.openInspectionDetail(extraInspectionId, true)
                    // Leaves only the let block, so the push-message checks are skipped but the
                    // cleanup subscription below still runs.
                    return@let
                }

                if (extraSberId && BuildConfig.FLAVOR == "sber") {
                    router.openSberIdLogin()
                } else if (
                    (bundle[RemoteMessageReceiver.typeKey] == RemoteMessageReceiver.updateValue ||
                    bundle[RemoteMessageReceiver.typeKey] == RemoteMessageReceiver.sendFilesValue)
                    && bundle[RemoteMessageReceiver.objectKey] == RemoteMessageReceiver.inspectionValue
                ) {

                    // The id is read via toString, so a value of any type is accepted; for example
                    // "42" becomes 42L, and a missing key becomes -1.
                    val inspectionId = bundle[RemoteMessageReceiver.idKey]?.toString()?.toLong() ?: -1L

                    // Only the -1 fallback is excluded here; an id of 0 still opens an inspection.
                    if (inspectionId > -1) {
                        router.openInspectionDetail(inspectionId, true)
                    }
                }
            }
        } else if (BuildConfig.FLAVOR == "carprice") {
            router.openCarPriceLogin()
        } else if (BuildConfig.FLAVOR == "sber") {
            router.openSberIdLogin()
        } else {
            router.openLogin()
        }

        // Both handlers do nothing; passing an explicit error handler keeps a failure from
        // reaching RxJava's missing-onError path.
        val sub = senderManager.observeCleanup()
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.backgroundThread)
                .subscribe(NoOpBooleanAction, NoOpThrowableAction)

        addSubscription(sub)
    }

    fun openInspection() {
        router.showMyInspections()
    }

    fun openHome() {
        router.showNavigationInspections()
    }


    private object NoOpBooleanAction : Action1<Boolean> {
        override fun call(t: Boolean?) {
            // NO-OP
        }
    }

    private object NoOpThrowableAction : Action1<Throwable> {
        override fun call(t: Throwable?) {
            // NO-OP
        }
    }

}
