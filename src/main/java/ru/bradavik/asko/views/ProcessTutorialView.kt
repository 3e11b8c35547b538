/*
 * Tutorial screen contract that shows the process type with an optional image URL, the process
 * info, help items and a title. It also toggles progress and hides the process information.
 */
package ru.bradavik.asko.views

import ru.bradavik.asko.model.HelpModel

interface ProcessTutorialView : BaseView {

    fun showProcessType(imageUrl: String?, name: String)

    fun showProgress()

    /**
     * Takes the two durations in seconds, each a Long.
     */
    fun showProcessInfo(isNotReady: Boolean, durationMaxSecs: Long, durationAvgSecs: Long, description: String)

    fun showTitle(title: String)

    fun showHelps(helps: List<HelpModel>)

    fun hideProgress()
    fun hideProcessInformation()
}
