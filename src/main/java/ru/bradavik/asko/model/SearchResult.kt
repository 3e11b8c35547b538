/*
 * A BaseModel that carries found inspections, an active flag and the search text.
 */
package ru.bradavik.asko.model

class SearchResult(
    val items: List<InspectionModel>,
    val active: Boolean,
    val searchText: String
) : BaseModel()
