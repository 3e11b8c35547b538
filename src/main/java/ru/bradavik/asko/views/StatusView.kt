package ru.bradavik.asko.views

interface StatusView : BaseView {
    fun showStatus(status: String)
    /**
     * One boolean call replaces the usual showProgress and hideProgress pair.
     */
    fun setLoading(isLoading: Boolean)
}
