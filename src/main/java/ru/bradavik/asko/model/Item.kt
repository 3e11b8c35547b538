/*
 * Contract for listed entries; implementers without their own ord get 0.
 */
package ru.bradavik.asko.model

interface Item {
    val id: Long
    val name: String
    val ord: Int
        get() = 0
}
