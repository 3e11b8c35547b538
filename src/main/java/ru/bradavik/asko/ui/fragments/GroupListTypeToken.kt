package ru.bradavik.asko.ui.fragments

import com.google.gson.reflect.TypeToken
import ru.bradavik.asko.model.GroupModel

// Carries the generic list type for deserializing the groups JSON.
internal class GroupListTypeToken : TypeToken<List<GroupModel>>()
