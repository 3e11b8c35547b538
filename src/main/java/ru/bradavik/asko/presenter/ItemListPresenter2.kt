/*
 * Loads the support contact sublist from stored preferences into a call-support view when the
 * presenter starts, and dials the phone of the item picked by position.
 */
package ru.bradavik.asko.presenter

import ru.bradavik.asko.model.ContactSupportModel
import ru.bradavik.asko.navigation.DialerNavigator
import ru.bradavik.asko.views.CallSupportView
import ru.bradavik.asko.preferences.AppPreferences

class ItemListPresenter2(private val appState: AppPreferences) : BasePresenter<CallSupportView, DialerNavigator>() {

    private var items: List<ContactSupportModel> = emptyList()

    override fun onStart() {
        super.onStart()
        val supportModel = appState.getSupportModel()
        if (supportModel != null) {
            items = supportModel.sublist ?: listOf()
            view.showSublist(items)
        }
    }

    fun selectItem(i: Int) {
        // i indexes the list loaded in onStart, which stays empty when no support model is stored,
        // so any index then throws; a null phone dials an empty string.
        router.dialPhone(items[i].phone ?: "")
    }
}
