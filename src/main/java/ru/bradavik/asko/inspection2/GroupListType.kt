/*
 * Gson type token for deserializing JSON into List<GroupModel>.
 */
package ru.bradavik.asko.inspection2

import com.google.gson.reflect.TypeToken
import ru.bradavik.asko.model.GroupModel

class GroupListType : TypeToken<List<GroupModel>>()
