/*
 * Loads one inspection group by parent id and field code and renders it as a dynamic form through
 * the base presenter's initDynamicUI. onStart picks the data interactor from inspectionEnabled.
 * onResume then runs the load, so every resume fetches again on the background scheduler and
 * delivers on the main one. An OutdatedVersionException shows its own title and details; every
 * other failure goes through showError.
 */
package ru.bradavik.asko.presenter

import ru.bradavik.asko.db.error.OutdatedVersionException
import ru.bradavik.asko.db.error.ResponseException
import ru.bradavik.asko.presentation.di.InteractorSelector
import ru.bradavik.asko.data.network.ImageLoader
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection.InspectionInteractor2
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.inspection.PermissionsRequester
import ru.bradavik.asko.navigation.CloseNavigator
import ru.bradavik.asko.views.GroupView

class DynamicFieldPresenter2(
        private val offlineFactory: InteractorSelector,
        parentDynamicFieldInteractor: InspectionInteractor2,
        private val presenterConfiguration: AppSchedulers,
        imageLoader: ImageLoader,
        permissionInteractor: PermissionsRequester,
        private val resourceProvider: LocalizedStrings)
    : DynamicFieldPresenter3<GroupView, CloseNavigator>(parentDynamicFieldInteractor,presenterConfiguration,imageLoader,permissionInteractor) {
    var parentId: Long = 0

    private lateinit var dynamicFieldInteractor : InspectionInteractor2

    var fieldCode = ""
    var required = true

    /**
     * Uses the errorMessage of a ResponseException when it is non-null; any other throwable, or a
     * null message, falls back to the localized loading error.
     */
    private fun showError(e: Throwable) {
        val title = resourceProvider.error
        val defaultMessage = resourceProvider.inspectionDetailErrorLoadingData
        if (e is ResponseException)
        {
            val message = e.errorMessage
            view.showError(title, message ?: defaultMessage)
        }
        else
            view.showError(title, defaultMessage)

    }

    private fun loadField() {
       view.showProgress()
       val subscription = dynamicFieldInteractor.findInspectionByGroup(parentId, fieldCode)
               .subscribeOn(presenterConfiguration.backgroundThread)
               .observeOn(presenterConfiguration.mainThread)
               .subscribe({
                   view.showContent()
                   // last is false only when the screen is editable and so is the group.
                   val last = if (required && it.isEditable) false else true
                       // The single loaded group is wrapped in a one-element list, because
                       // initDynamicUI takes a list of groups.
                       val form= initDynamicUI(listOf(it),parentId, false,last)
                       view.showDynamicUI(form)
                   view.showTitle(it.title)
               }, { it ->
                   it.printStackTrace()
                   if (it is OutdatedVersionException)
                      view.showErrorMessage(it.title,it.details)
                   else
                   showError(it)
               })
       // The subscription is handed to addSubscription, so it is tracked by the base presenter
       // rather than kept here.
       addSubscription(subscription)
    }

    fun cancel()
    {
        router.finishActivity()
    }

    override fun onStart() {
        super.onStart()
        // This must run before onResume, since loadField reads this lateinit interactor and this
        // is the only place it is assigned.
        dynamicFieldInteractor = offlineFactory.selectDynamicFieldInteractor(inspectionEnabled)
    }

    override fun onResume() {
        super.onResume()
        loadField()
    }
}
