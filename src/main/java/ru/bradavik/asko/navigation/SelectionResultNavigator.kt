package ru.bradavik.asko.navigation

import android.app.Activity
import android.content.Intent
import com.google.gson.Gson
import ru.bradavik.asko.model.CheckboxesActivityResultModel
import ru.bradavik.asko.model.ValueModel
import ru.bradavik.asko.ui.activities.BaseActivity

class SelectionResultNavigator(activity: BaseActivity) : BaseNavigator(activity) {

    fun returnSelectedKeys(groupId: String, fieldId: String, selectedKeys: Set<String>) {
        val data = Intent()
        val model = CheckboxesActivityResultModel(groupId, fieldId, newValueModel(selectedKeys))
        // The result reader must use the same "extra_data_json" key and parse the JSON as
        // CheckboxesActivityResultModel.
        data.putExtra("extra_data_json", Gson().toJson(model))
        activity.setResult(Activity.RESULT_OK, data)
        activity.finish()
    }

    /**
     * Copies the set into a list for the JSON, in the set's iteration order. {"a","b"} gives
     * keys ["a","b"] and value "". An empty set gives an empty list.
     */
    private fun newValueModel(selectedKeys: Set<String>): ValueModel {
        val keyList = ArrayList<String>()
        keyList.addAll(selectedKeys)
        return ValueModel(keys = keyList, value = "")
    }
}
