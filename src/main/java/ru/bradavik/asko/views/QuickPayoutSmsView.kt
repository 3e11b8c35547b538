package ru.bradavik.asko.views

interface QuickPayoutSmsView : BaseView {

    fun showSmsError(title: String, message: String)

    fun hideLoader()

    fun showLoader()

    /**
     * The code is passed as a String, so leading zeros are kept.
     */
    fun setSmsCode(code: String)
}
