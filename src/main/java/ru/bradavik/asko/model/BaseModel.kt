package ru.bradavik.asko.model

/**
 * Base model
 */
abstract class BaseModel
