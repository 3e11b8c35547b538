package ru.bradavik.asko.model

/**
 * processType defaults to empty and imageUrl to null when not supplied.
 */
data class InspectionStageModel(
    val index: Int,
    val text: String,
    val type: Int,
    val status: Int,
    val processType: String = "",
    val imageUrl: String? = null
)
{
    // A process stage carries its process type; a group stage's index is its group's place in
    // InspectionDynamicModel.groups
    val processId: String get() = processType
    val groupId: Int get() = index
}
