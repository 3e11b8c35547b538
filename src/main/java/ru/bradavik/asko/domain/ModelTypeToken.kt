/*
 * Same map type as GenerationTypeToken, used for the second mode.
 */
package ru.bradavik.asko.domain

import com.google.gson.reflect.TypeToken
import ru.bradavik.asko.model.CarAutoModel

class ModelTypeToken : TypeToken<Map<Long, CarAutoModel>>()
