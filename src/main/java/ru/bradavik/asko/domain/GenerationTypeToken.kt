/*
 * Captures Map<Long, CarAutoModel> for Gson in the dispatcher's third mode.
 */
package ru.bradavik.asko.domain

import com.google.gson.reflect.TypeToken
import ru.bradavik.asko.model.CarAutoModel

class GenerationTypeToken : TypeToken<Map<Long, CarAutoModel>>()
