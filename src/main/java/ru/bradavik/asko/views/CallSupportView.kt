/*
 * Screen contract that receives a list of ContactSupportModel items to display.
 */
package ru.bradavik.asko.views

import ru.bradavik.asko.model.ContactSupportModel

interface CallSupportView : BaseView {
    fun showSublist(sublist: List<ContactSupportModel>)
}
