/*
 * Captures the generic Map<Long, CarModel> type so Gson can parse it.
 */
package ru.bradavik.asko.domain

import com.google.gson.reflect.TypeToken
import ru.bradavik.asko.model.CarModel

class BrandTypeToken : TypeToken<Map<Long, CarModel>>()
