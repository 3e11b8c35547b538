/*
 * Verification screen contract: the phone, the verify button text, a loader with text and a
 * nullable SMS code error.
 */
package ru.bradavik.asko.views

interface SignUpVerifyView : BaseView {

    fun setPhoneNumber(phone: String)

    fun showLoader(loaderText: String)

    fun hideLoader()

    fun setVerifyButtonText(buttonText: String)

    fun showSmsCodeError(error: String?)
}
