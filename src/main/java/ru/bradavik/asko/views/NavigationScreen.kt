/*
 * Navigation screen contract that sets its item labels and shows or hides the profile, call,
 * company info and terms entries. It also opens a titled sublist.
 */
package ru.bradavik.asko.views

interface NavigationScreen : BaseView {
    fun setAboutText(contactText: String)

    fun setMyInspectionText(text: String)

    fun setTechSupportText(text: String)

    fun showUserProfile()

    fun showCallToSK(text: String)

    fun hideUserProfile()

    fun showCompanyInfo(text: String)

    fun setSettingsText(text: String)

    fun openSublist(title: String)

    fun setExitText(text: String)

    fun hideCallToSK()

    fun hideCompanyInfo()

    fun showTerms(text: String)

    fun hideTerms()
}
