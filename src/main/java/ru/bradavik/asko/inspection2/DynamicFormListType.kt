/*
 * Gson type token carrying the generic type List<HelpModel> for deserialization.
 */
package ru.bradavik.asko.inspection2

import com.google.gson.reflect.TypeToken
import ru.bradavik.asko.model.HelpModel

class DynamicFormListType : TypeToken<List<HelpModel>>()
