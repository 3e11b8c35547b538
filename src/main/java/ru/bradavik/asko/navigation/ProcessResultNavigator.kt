/*
 * Ends a selector activity by wrapping the chosen value and its group and field ids in a
 * SelectorActivityResultModel. It serializes the model with Gson into the "extra_data_json" extra
 * and returns it as RESULT_OK.
 */
package ru.bradavik.asko.navigation

import android.app.Activity
import android.content.Intent
import com.google.gson.Gson
import ru.bradavik.asko.model.SelectorActivityResultModel
import ru.bradavik.asko.model.ValueModel
import ru.bradavik.asko.ui.activities.BaseActivity

class ProcessResultNavigator(
    activity: BaseActivity
) : BaseNavigator(activity) {

    fun returnResult(groupId: String, fieldId: String, valueModel: ValueModel) {
        val model = SelectorActivityResultModel(groupId, fieldId, valueModel)
        val dataJson = Gson().toJson(model)

        val resultIntent = Intent()
        resultIntent.putExtra("extra_data_json", dataJson)

        // setResult comes before finish so that this intent is the result the caller receives.
        activity.setResult(Activity.RESULT_OK, resultIntent)
        activity.finish()
    }
}
