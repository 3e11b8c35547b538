/*
 * Gson type token for deserializing JSON into List<InstructionModel>.
 */
package ru.bradavik.asko.inspection2

import com.google.gson.reflect.TypeToken
import ru.bradavik.asko.model.InstructionModel

class ProcessItemListType : TypeToken<List<InstructionModel>>()
