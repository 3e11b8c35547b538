package ru.bradavik.asko.model

/**
 * Flag Model
 * @property isEnabled current flag state
 */
class FlagModel(
    val isEnabled: Boolean
) : BaseModel()
