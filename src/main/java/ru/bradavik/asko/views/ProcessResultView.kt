package ru.bradavik.asko.views

import ru.bradavik.asko.model.StepResultModel

/**
 * Steps arrive as one list; showLoading is the only loading toggle.
 */
interface ProcessResultView : BaseView {
    fun showSteps(data: List<StepResultModel>)
    fun showLoading()
}
