/*
 * Gson type token for deserializing JSON into List<String>.
 */
package ru.bradavik.asko.inspection2

import com.google.gson.reflect.TypeToken

class StringListType : TypeToken<List<String>>()
