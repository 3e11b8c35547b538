package ru.bradavik.asko.ui.fields

import ru.bradavik.asko.model.FieldModel

/** The vehicle registration certificate (STS): series and number. */
class SeriaNumberField(fieldModel: FieldModel) :
    DocumentField(fieldModel, listOf("seria" to "Серия", "number" to "Номер"))
