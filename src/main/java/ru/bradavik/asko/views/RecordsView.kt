package ru.bradavik.asko.views

import ru.bradavik.asko.model.StepModel

interface RecordsView : BaseView {
    fun showProgress()
    fun hideProgress()
    /**
     * Errors carry a separate title as well as a message.
     */
    fun showError(title: String, message: String)
    fun showSteps(steps: List<StepModel>)
}
