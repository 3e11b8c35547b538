/*
 * A BaseModel subtype that adds no fields or behaviour of its own.
 */
package ru.bradavik.asko.model

class EmptySearchResult : BaseModel()
