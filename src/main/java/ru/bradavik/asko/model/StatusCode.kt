/*
 * Carries an integer status code as a BaseModel subclass.
 */
package ru.bradavik.asko.model

class StatusCode(
    val code: Int
): BaseModel()
