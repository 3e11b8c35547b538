package ru.bradavik.asko.views

/**
 * The car number and the region are passed as separate strings.
 */
interface ObjectCarView : BaseView {

    fun showCarModel(title: String, subTitle: String)

    fun showCarNumber(number: String, region: String)

    fun hideCarForm()

    fun showCarForm()

    fun showCarError(title: String, message: String)

    fun hideLoader()

    fun showLoader()
}
