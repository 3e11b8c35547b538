package ru.bradavik.asko.views

/**
 * Every field method takes a title and subtitle pair. The rest come in show and hide pairs, apart
 * from clearForm, the two step moves and finishView.
 */
interface InspectionPersonView : BaseView {

    fun clearForm()

    fun showSurname(title: String, subtitle: String)

    fun showBirthDate(title: String, subtitle: String)

    fun showBirthPlace(title: String, subtitle: String)

    fun showAddress(title: String, subtitle: String)

    fun showPassport(title: String, subtitle: String)

    fun showInn(title: String, subtitle: String)

    fun showSnils(title: String, subtitle: String)

    fun showPhone(title: String, subtitle: String)

    fun showEmail(title: String, subtitle: String)

    fun showRegion(title: String, subtitle: String)

    fun showCity(title: String, subtitle: String)

    fun showStreet(title: String, subtitle: String)

    fun showHouse(title: String, subtitle: String)

    fun showFlat(title: String, subtitle: String)

    fun showIssuer(title: String, subtitle: String)

    fun showIssueDate(title: String, subtitle: String)

    fun showDriverLicense(title: String, subtitle: String)

    fun showLicenseDate(title: String, subtitle: String)

    fun showExperience(title: String, subtitle: String)

    fun showOwnership(title: String, subtitle: String)


    fun showLoader()

    fun hideLoader()


    fun showSaveButton()

    fun hideSaveButton()


    fun showProgress()

    fun hideProgress()


    fun showContent()

    fun hideContent()


    fun showEmpty()

    fun hideEmpty()


    fun showNextStep()

    fun showPrevStep()


    fun finishView()
}
