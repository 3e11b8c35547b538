/*
 * Adds only an abstract pair of progress show and hide calls to BaseView.
 */
package ru.bradavik.asko.views

interface LifecycleView : BaseView {
    fun showProgress()
    fun hideProgress()
}
