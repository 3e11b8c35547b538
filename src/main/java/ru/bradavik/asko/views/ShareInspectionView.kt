package ru.bradavik.asko.views

import ru.bradavik.asko.model.UserContactModel

/**
 * Each field error has its own method, and a null error clears it.
 */
interface ShareInspectionView : BaseView {

    fun setPhoneNumber(phoneNumber: String)

    fun showError(title: String, message: String)

    fun showFirstNameError(s: String?)

    fun showLastNameError(s: String?)

    fun showUserContact(userContactModel: UserContactModel)

    fun showMiddleNameError(s: String?)

    fun showContent()

    fun showProgress()

    fun showPhoneError(s: String?)
}
