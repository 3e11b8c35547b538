/*
 * Wraps a Throwable in a BaseModel subclass, kept as the exception property.
 */
package ru.bradavik.asko.model

class ErrorResult(val exception: Throwable) : BaseModel()
