package ru.bradavik.asko.inspection.process

import com.google.gson.reflect.TypeToken
import ru.bradavik.asko.model.FieldValueModel

// Captures the generic list type for Gson deserialization
class InspectionValuesTypeToken : TypeToken<List<FieldValueModel>>()
