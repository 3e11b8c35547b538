package ru.bradavik.asko.views

interface NavigationView2 : BaseView {
    fun openFilesActivity()
    fun setToolbarTitle(title: String)
    fun showProgress()
    fun hideProgress()
    fun showError(message: String)
    /**
     * The screen is chosen by a string identifier, so callers and implementers have to use the
     * same values.
     */
    fun openScreen(screenId: String)
}
