/*
 * Hosts a form step that is built at run time. newInstance packs the inspection id, the offline
 * flag, the group list as JSON, the category and the step index into the fragment arguments.
 * onStateChanged unpacks them onto the injected NewInspectionPresenter and then attaches it with
 * an InspectionNavigator. The presenter drives the screen through DynamicInspectionView, handing a
 * FormView to showDynamicUI for rendering into fieldLayout. The continue tap goes back to the
 * presenter's submit.
 */
package ru.bradavik.asko.ui.fragments

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.ScrollView
import butterknife.BindView
import butterknife.OnClick
import com.google.gson.Gson
import org.jetbrains.anko.bundleOf
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.model.GroupModel
import ru.bradavik.asko.navigation.InspectionNavigator
import ru.bradavik.asko.presenter.NewInspectionPresenter
import ru.bradavik.asko.views.DynamicInspectionView
import ru.bradavik.asko.ui.fields.FormView
import javax.inject.Inject

class NewInspectionDynamicFragment :
    InspectionFragment<NewInspectionPresenter, InspectionNavigator, DynamicInspectionView>(),
    DynamicInspectionView {

    @Inject
    lateinit var presenter: NewInspectionPresenter

    @BindView(R.id.fieldLayout)
    lateinit var fieldLayout: LinearLayout

    @BindView(R.id.frameLayout)
    lateinit var frameLayout: View

    @BindView(R.id.scrollView)
    lateinit var scrollView: ScrollView

    override fun getState(): Int {
        return R.layout.new_inspection_dynamic_fragment
    }

    /**
     * Injection runs first, and every presenter field is assigned before attachPresenter, so the
     * presenter already holds its inputs when it is attached. arguments!! throws if the fragment
     * was created without newInstance.
     */
    override fun onStateChanged() {
        appComponent.inject(this)
        presenter.run {
            presenter.parentId = arguments!!.getLong(inspectionIdKey, 0)
            // The offline flag from newInstance ends up as presenter.editable.
            presenter.editable = arguments!!.getBoolean(isOfflineKey, false)
            // Gson needs the type captured by GroupListTypeToken to rebuild List<GroupModel>,
            // because a bare List class would lose the element type.
            presenter.fieldValues = (Gson().fromJson(arguments!!.getString(groupsJsonKey), GroupListTypeToken().type))
            presenter.objectType = arguments!!.getString(EXTRA_CATEGORY, "")
            presenter.tabIndex = arguments!!.getInt(currentStepKey, 0)
            attachPresenter(presenter, InspectionNavigator(baseActivity, this@NewInspectionDynamicFragment), this@NewInspectionDynamicFragment)
        }
    }

    override fun hideKeyboard() {
        val currentFocus = activity!!.currentFocus
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (currentFocus != null) {
            val inputMethodManager = activity!!
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }
    }

    override fun showDynamicUI(dynamicUI: FormView) {
        fieldLayout.visibility = View.VISIBLE
        // Clearing first makes a repeated call replace the form rather than stack a second one.
        fieldLayout.removeAllViews()
        fieldLayout.addView(dynamicUI.buildView(requireContext()))
    }

    fun onBackClick() {
        presenter.openObjectScreen()
    }

    @OnClick(R.id.continueLayout)
    fun onContinueClick() {
        presenter.submit()
    }

    public override fun onRepeatClick() {
        presenter.hideLoading()
    }

    /**
     * newInstance and onStateChanged share these keys. For example, newInstance(42, true, groups,
     * "car", 2) yields parentId 42, editable true, objectType "car" and tabIndex 2.
     */
    companion object Factory {
        private const val inspectionIdKey = "extra_inspection_id"
        private const val isOfflineKey = "extra_is_offline"
        private const val groupsJsonKey = "extra_groups_json"
        private const val EXTRA_CATEGORY = "extra_category"
        private const val currentStepKey = "extra_current_step"

        fun newInstance(
            id: Long,
            isOffline: Boolean,
            groupModels: List<GroupModel>,
            category: String,
            currentStep: Int
        ): NewInspectionDynamicFragment {
            return NewInspectionDynamicFragment().apply {
                arguments = bundleOf(
                    inspectionIdKey to id,
                    isOfflineKey to isOffline,
                    groupsJsonKey to Gson().toJson(groupModels),
                    EXTRA_CATEGORY to category,
                    currentStepKey to currentStep
                )
            }
        }
    }
}
