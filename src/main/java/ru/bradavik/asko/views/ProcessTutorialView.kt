package ru.bradavik.asko.views

import ru.bradavik.asko.model.HelpModel

interface ProcessTutorialView : BaseView {

    fun showProcessType(title: String, subTitle: String)

    fun getScreenName()

    /**
     * Takes both an id and a separate number, each a Long.
     */
    fun showProcessInfo(isNew: Boolean, id: Long, number: Long, title: String)

    fun showTitle(title: String)

    fun showHelps(list: List<HelpModel>)

    fun hideProgress()
    fun hideProcessInformation()
}
