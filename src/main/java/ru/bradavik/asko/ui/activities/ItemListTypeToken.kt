/*
 * Carries the generic List<MediaFileModel> type to Gson's fromJson at runtime.
 */
package ru.bradavik.asko.ui.activities

import com.google.gson.reflect.TypeToken

import ru.bradavik.asko.model.MediaFileModel

class ItemListTypeToken : TypeToken<List<MediaFileModel>>()
