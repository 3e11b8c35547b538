/*
 * Screen contract for an insured person and an owner. Field errors are set through one method per
 * field, and most insured fields have an owner-prefixed twin. Sections of the form are toggled by
 * show and hide pairs. Whole-section calls copy insured data to the owner or clear the owner
 * fields.
 */
package ru.bradavik.asko.views

/**
 * Every field method takes a title and hint pair. The rest come in show and hide pairs, apart
 * from the owner checkbox, the owner copy and clear, and the active buttons.
 */
interface InspectionPersonView : BaseView {

    fun showLastNameError(error: String, hint: String)

    fun showFirstNameError(error: String, hint: String)

    fun showMiddleNameError(error: String, hint: String)

    fun showPassportError(error: String, hint: String)

    /**
     * Passport serial and number have their own error calls besides showPassportError. The owner
     * section has only the combined showOwnerPassportError.
     */
    fun showPassportSerialError(error: String, hint: String)

    fun showPassportNumberError(error: String, hint: String)

    fun showDriveLicenseError(error: String, hint: String)

    fun showAddressError(error: String, hint: String)

    fun showPhoneError(error: String, hint: String)

    fun showEmailError(error: String, hint: String)

    fun showTelegramError(error: String, hint: String)

    fun uncheckOwnerCheckBox()

    fun showOwnerLastNameError(error: String, hint: String)

    fun showOwnerFirstNameError(error: String, hint: String)

    fun showOwnerMiddleNameError(error: String, hint: String)

    fun showOwnerPassportError(error: String, hint: String)

    fun showOwnerDriveLicenseError(error: String, hint: String)

    fun showOwnerAddressError(error: String, hint: String)

    fun showOwnerPhoneError(error: String, hint: String)

    fun showOwnerEmailError(error: String, hint: String)

    fun showOwnerTelegramError(error: String, hint: String)


    fun showPolicyFields()

    fun hidePolicyFields()


    fun showInsuredFields()

    fun hideInsuredFields()


    fun showOtherInsuredFields()

    fun hideOtherInsuredFields()


    fun showContent()

    fun showProgress()


    fun showReasonLayout()

    fun hideReasonLayout()


    fun showActiveButtons()

    /**
     * copyInsuredToOwner and clearOwnerFields take no arguments and act on the owner section as a
     * whole.
     */
    fun copyInsuredToOwner()


    fun clearOwnerFields()
}
