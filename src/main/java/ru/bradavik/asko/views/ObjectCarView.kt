package ru.bradavik.asko.views

/**
 * Each field label comes with its description text.
 */
interface ObjectCarView : BaseView {

    fun setRegistrationNumberError(text: String, description: String)

    fun setVehiclePassportError(text: String, description: String)

    fun setVinCodeError(text: String, description: String)

    fun showLoading()

    fun showReasonLayout()

    fun showActiveButtons()

    fun showContent()
}
