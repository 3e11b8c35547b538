package ru.bradavik.asko.views

/**
 * Its only member beyond BaseView is showLoading.
 */
interface SberApp2AppView : BaseView {
    fun showLoading()
}
