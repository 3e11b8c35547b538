/*
 * Wraps a list of inspections with an enabled flag as a BaseModel subtype.
 */
package ru.bradavik.asko.model

class ItemListModel(val items: List<InspectionModel>, val enabled: Boolean) : BaseModel()
