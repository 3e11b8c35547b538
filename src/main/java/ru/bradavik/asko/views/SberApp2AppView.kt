package ru.bradavik.asko.views

/**
 * Its only member beyond BaseView is hideProgress.
 */
interface SberApp2AppView : BaseView {
    fun hideProgress()
}
