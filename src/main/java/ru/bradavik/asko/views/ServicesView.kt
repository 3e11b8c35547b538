/*
 * Abstract calls for the screen name, initialisation, one service item with error text, and
 * showing, hiding or flagging a list of processes.
 */
package ru.bradavik.asko.views

import ru.bradavik.asko.model.ProcessModel

interface ServicesView : BaseView {
    fun getScreenName()
    fun onInit()
    fun showServiceItem(title: String, textError: String)
    fun hideServices()
    fun showServiceList(processes: List<ProcessModel>)
    fun showServices(processes: List<ProcessModel>)
    fun setServiceFlags(showComplete: Boolean, locked: Boolean)
}
