/*
 * Holds two integers, current and total, compared by value.
 */
package ru.bradavik.asko.model

data class QueryResult(
        val current: Int,
        val total: Int
)
