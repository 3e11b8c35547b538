package ru.bradavik.asko.views

import rx.Observable

/**
 * Apart from its show and hide toggles, this view hands out search text through textChanges
 * instead of receiving it through a setter.
 */
interface NewInspectionServiceView : BaseView {

    fun setInsureType(text: String)

    fun clearInsureType()

    override fun setTitle(title: String)

    fun setService(text: String)

    fun clearServiceField()

    fun showCompanyLayout()

    fun hideCompanyLayout()

    fun setCompany(text: String)

    fun clearCompany()

    fun textChanges(): Observable<CharSequence>

    fun enableContinue()

    fun disableContinue()

    fun showInsureTypeLayout()

    fun hideInsureTypeLayout()

    fun showSearchField()

    fun hideSearchField()

    fun showProgress()
    fun showContent()
}
