/*
 * Parses a form entity's formJson into a list of GroupModel through Gson; a null entity yields an
 * empty list instead.
 */
package ru.bradavik.asko.inspection2

import com.google.gson.Gson
import rx.functions.Func1
import ru.bradavik.asko.entity.ProcessFormEntity
import ru.bradavik.asko.model.GroupModel

object GroupListMapper : Func1<ProcessFormEntity?, List<GroupModel>> {
    override fun call(entity: ProcessFormEntity?): List<GroupModel> {
        return if (entity == null) emptyList()
        else Gson().fromJson(entity.formJson, GroupListType().type)
    }
}
