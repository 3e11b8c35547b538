/*
 * Records a search text for a user id, built empty or through create.
 */
package ru.bradavik.asko.entity

data class SearchVariantEntity(
    var id : Long?,
    var searchText : String,
    var userId : Int
) {

    constructor() : this(null, "", 0)

    companion object {
        // Leaves id null and stores the text as given, without trimming.
        fun create(searchText : String, userId: Int) : SearchVariantEntity{
            val searchVariant = SearchVariantEntity()
            searchVariant.id = null
            searchVariant.searchText = searchText
            searchVariant.userId = userId
            return searchVariant
        }
    }
}
