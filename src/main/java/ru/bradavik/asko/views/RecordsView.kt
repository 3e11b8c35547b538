/*
 * Abstract calls for the screen name, opening, a title-text pair and a step list.
 */
package ru.bradavik.asko.views

import ru.bradavik.asko.model.StepModel

interface RecordsView : BaseView {
    fun getScreenName()
    fun onOpen()
    fun showPairItem(title: String, text: String)
    fun showRecords(items: MutableList<StepModel>)
}
