package ru.bradavik.asko.views

interface NavigationView2 : BaseView {
    fun getScreenName()
    fun onResume2()
    fun showHeader(photo: String)
    fun showSearch(welcomeText: String)
    fun showNext()
    /**
     * The title is shown as the screen title.
     */
    fun showMessageText(title: String)
}
