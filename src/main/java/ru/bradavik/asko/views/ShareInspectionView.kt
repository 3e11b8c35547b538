package ru.bradavik.asko.views

import ru.bradavik.asko.model.UserContactModel

/**
 * Errors have separate methods for name and phone; second name has none.
 */
interface ShareInspectionView : BaseView {

    fun setName(name: String)

    fun setSecondName(name: String)

    fun setPhone(phone: String)

    fun showContact(contact: UserContactModel)

    fun showShareData(title: String, text: String)

    fun showLoader()

    fun hideLoader()

    fun showNameError(text: String)

    fun showPhoneError(text: String)
}
