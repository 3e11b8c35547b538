/*
 * Holds the definition of one process step for a service: its name and order, GPS requirements,
 * help and duration settings, tooltips and a hidden flag. Several nested structures, such as
 * stepsJson and helpJson, are kept as raw JSON text. Being a data class, its equality, hashing and
 * copy cover all 25 properties, including localId.
 */
package ru.bradavik.asko.entity

/**
 * Yes/no style settings such as isMulti, needGps, showHideHelp, hideHelp and isHidden are stored
 * as Int, not Boolean. Besides localId, icon is the only nullable property; every String property
 * defaults to an empty string.
 */
data class ProcessStep (
    var localId: Long? = null,
    var serviceId: Long = 0,
    var processType: String = "",
    var name: String = "",
    var isMulti: Int = 0,
    var stepsJson: String = "",
    var icon: String? = null,
    var ord: Int = 0,
    var gpsDemand: String = "",
    var gpsDemandTimeoutMsec: Int = 0,
    var gpsDemandError: String = "",
    var needGps: Int = 0,
    var showHideHelp: Int = 0,
    var hideHelp: Int = 0,
    var helpJson: String = "",
    var durationMaxSecs: Long = 0,
    var nameFormula: String = "",
    var processFormId: Long = 0,
    var description: String = "",
    var durationAvgSecs: Long = 0,
    var multiAddDescription: String = "",
    var addingDescription: String = "",
    var endedTooltipFirst: String = "",
    var endedTooltipMore: String = "",
    var isHidden: Int = 0
) {
    companion object {
        /**
         * Copies each of its 24 arguments into the matching property and leaves localId null. All
         * parameters are positional and many neighbours share a type, such as the runs of String
         * and Int arguments, so swapping two of them still compiles and silently stores values in
         * the wrong properties.
         */
        fun create(service_id: Long,
                   processType: String,
                   name: String,
                   is_multi: Int,
                   stepsJson: String,
                   icon: String?,
                   ord: Int,
                   gpsDemand: String,
                   gps_demand_timeout_msec: Int,
                   gpsDemandError: String,
                   need_gps: Int,
                   show_hide_help: Int,
                   hide_help: Int,
                   helpJson: String,
                   duration_max_secs: Long,
                   nameFormula: String,
                   process_form_id: Long,
                   description: String,
                   duration_avg_secs: Long,
                   multiAddDescription: String,
                   addingDescription: String,
                   endedTooltipFirst: String,
                   endedTooltipMore: String,
                   is_hidden: Int): ProcessStep {
            val entity = ProcessStep()
            entity.serviceId = service_id
            entity.processType = processType
            entity.name = name
            entity.isMulti = is_multi
            entity.stepsJson = stepsJson
            entity.icon = icon
            entity.ord = ord
            entity.gpsDemand = gpsDemand
            entity.gpsDemandTimeoutMsec = gps_demand_timeout_msec
            entity.gpsDemandError = gpsDemandError
            entity.needGps = need_gps
            entity.showHideHelp = show_hide_help
            entity.hideHelp = hide_help
            entity.helpJson = helpJson
            entity.durationMaxSecs = duration_max_secs
            entity.nameFormula = nameFormula
            entity.processFormId = process_form_id
            entity.description = description
            entity.durationAvgSecs = duration_avg_secs
            entity.multiAddDescription = multiAddDescription
            entity.addingDescription = addingDescription
            entity.endedTooltipFirst = endedTooltipFirst
            entity.endedTooltipMore = endedTooltipMore
            entity.isHidden = is_hidden
            return entity
        }
    }
}
