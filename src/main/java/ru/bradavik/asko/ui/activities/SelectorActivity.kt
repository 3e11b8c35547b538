/*
 * Shows a radio-button picker for one group field. onStateChanged decodes the group id, field id,
 * a JSON list of VariantModel and the current ValueModel from the Intent and gives them to
 * GroupFieldsPresenter. It also creates an adapter pre-selected with the current value and passes
 * the search field's text-change stream to the presenter. The presenter pushes filtered variant
 * lists back through showPlaces and selection changes through showNotice, and it toggles the
 * search field with hideNotice and showEmptyState2. Intents must be built with intent() so the
 * keys and JSON shapes line up.
 */
package ru.bradavik.asko.ui.activities

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.EditText
import butterknife.BindView
import butterknife.OnClick
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding.widget.RxTextView
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.model.ValueModel
import ru.bradavik.asko.model.VariantModel
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.navigation.ProcessResultNavigator
import ru.bradavik.asko.presenter.GroupFieldsPresenter
import ru.bradavik.asko.views.PlacesView
import ru.bradavik.asko.ui.adapters.RadioButtonDynamicFieldRecyclerAdapter
import javax.inject.Inject

class SelectorActivity : PresenterActivity<GroupFieldsPresenter, ProcessResultNavigator, PlacesView>(), PlacesView {

    @BindView(R.id.searchEditText)
    lateinit var searchEditText: EditText
    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar
    @Inject
    lateinit var presenter: GroupFieldsPresenter
    @Inject
    lateinit var resourceProvider: LocalizedStrings

    lateinit var adapter: RadioButtonDynamicFieldRecyclerAdapter

    override fun getState(): Int {
        return R.layout.selector_layout
    }


    override fun onStateChanged() {
        setupToolbar(mToolbar)
        showHomeAsUp()
        // Injection must come before the next line, because the title is read from the injected
        // resourceProvider.
        appComponent.inject(this)
        title = resourceProvider.choice

        val groupId = intent.getStringExtra(SelectorActivity.extraGroupId)
        val fieldId = intent.getStringExtra(SelectorActivity.extraFieldId)
        val variantsStr = intent.getStringExtra(SelectorActivity.extraVarianModelList)
        // The TypeToken keeps the generic element type; with a plain List class, Gson would
        // produce map objects instead of VariantModel items.
        val variants = Gson().fromJson<List<VariantModel>>(variantsStr, object : TypeToken<List<VariantModel>>() {}.type)
        val valueStr = intent.getStringExtra(SelectorActivity.extraValueModel)
        // A null value was written as "null" by intent() and decodes back to null, hence the safe
        // call when the adapter is created.
        val value = Gson().fromJson<ValueModel>(valueStr, ValueModel::class.java)
        // The boolean stored under the search key is used as singleMode and defaults to false.
        val singleMode = intent.getBooleanExtra(SelectorActivity.extraWithSearch, false)

        presenter.groupId = groupId
        presenter.fieldId = fieldId
        presenter.items = variants
        presenter.setSelectedItem(value)
        presenter.singleMode = singleMode

        // The adapter starts with an empty list and is filled only through showPlaces; its initial
        // selection is the raw value, or null.
        adapter = RadioButtonDynamicFieldRecyclerAdapter(this, value?.value, ArrayList(), listener = { presenter.onItemSelected(it) })
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        // The lateinit adapter is assigned before binding, so any view callback reached from here
        // finds it set.
        bindPresenter(presenter, ProcessResultNavigator(this), this)

        // Every edit of the search field becomes an event on this stream, and the presenter
        // subscribes to it to filter the items.
        val searchTextChangment = RxTextView.textChangeEvents(searchEditText)
        presenter.subscribeToSearch(searchTextChangment)

    }

    override fun showNotice(key: String) {
        // Marks the given key as selected and redraws the whole list.
        adapter.setSelectedValue(key)
        adapter.notifyDataSetChanged()
    }

    override fun hideNotice() {
        searchEditText.visibility = View.VISIBLE
    }

    override fun showEmptyState2() {
        searchEditText.visibility = View.GONE
    }

    override fun showPlaces(variants: List<VariantModel>) {
        // The adapter's own list is cleared and refilled in place, so the adapter keeps the same
        // list instance between updates.
        adapter.items.clear()

        adapter.items.addAll(variants)
        adapter.notifyDataSetChanged()
    }

    @OnClick(R.id.applyLayout)
    fun onApplyLayoutClick() {
        presenter.saveGroupField()
    }

    companion object {

        /**
         * These keys are private, so intent() below is the only way to build a matching Intent.
         */
        private const val extraGroupId = "extra_group_id"
        private const val extraFieldId = "extra_field_id"
        private const val extraVarianModelList = "extra_variant_models"
        private const val extraValueModel = "extra_value_model"
        private const val extraWithSearch = "extra_with_search"

        /**
         * value may be null when nothing is selected yet.
         */
        fun intent(context: Context, groupId: String, fieldId: String, variants: List<VariantModel>, value: ValueModel?, singleMode: Boolean): Intent {
            val i = Intent(context, SelectorActivity::class.java)
            i.putExtra(extraGroupId, groupId)
            i.putExtra(extraFieldId, fieldId)
            i.putExtra(extraVarianModelList, Gson().toJson(variants))
            i.putExtra(extraValueModel, Gson().toJson(value))
            i.putExtra(extraWithSearch, singleMode)

            return i
        }
    }

}
