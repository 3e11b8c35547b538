package ru.bradavik.asko.views

import rx.Observable

/**
 * Apart from its show and hide toggles, this view hands out search text through observeSearchQuery
 * instead of receiving it through a setter.
 */
interface NewInspectionServiceView : BaseView {

    fun showSearch()

    fun hideProgress()

    override fun setTitle(title: String)

    fun showWizard()

    fun hideContent()

    fun hideEmptyList()

    fun showEmptyList()

    fun showNoInternet()

    fun setPrice(price: String)

    fun observeSearchQuery(): Observable<CharSequence>

    fun hideWizard()

    fun showContent()

    fun showServices()

    fun setServiceName(name: String)

    fun showProgress()

    fun showNextButton()

    fun showError()
}
