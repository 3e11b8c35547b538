package ru.bradavik.asko.presenter

import ru.bradavik.asko.navigation.ProcessNavigator
import ru.bradavik.asko.views.ItemsView

/**
 * Subclasses implement the form callbacks. onDateSelected receives only a year and a month, with
 * no day.
 */
abstract class AbstractFormPresenter : BasePresenter<ItemsView, ProcessNavigator>() {
    abstract fun onFieldsChanged(value: Set<String>)

    abstract fun onSubmit()

    abstract fun onRefresh()

    abstract fun onDateSelected(year: Int, month: Int)

    abstract fun onCancel()

    /** A subscription the files list starts (a PDF page) lives as long as the presenter. */
    fun onAdapterEvent(subscription: rx.Subscription) = addSubscription(subscription)

}
