/*
 * Shows a checkbox list of variants for one field and passes the chosen keys back through a
 * presenter. The launcher packs a group id, a field id, the variant list and the current value
 * into intent extras as JSON. onStateChanged injects dependencies, decodes those extras, loads
 * them into the presenter and binds it. The presenter then calls showVariants, which builds the
 * adapter, and the apply button reads that adapter, so showVariants must run before any apply
 * click.
 */
package ru.bradavik.asko.ui.activities

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import butterknife.BindView
import butterknife.OnClick
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.jetbrains.anko.internals.AnkoInternals
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.model.VariantModel
import ru.bradavik.asko.model.ValueModel
import ru.bradavik.asko.navigation.SelectionResultNavigator
import ru.bradavik.asko.presenter.FieldSelectionPresenter
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.views.CheckboxesView
import ru.bradavik.asko.ui.adapters.CheckboxesDynamicFieldRecyclerAdapter

class CheckboxesActivity : PresenterActivity<FieldSelectionPresenter, SelectionResultNavigator, CheckboxesView>(), CheckboxesView {
    companion object Launcher {
        /**
         * A null valueModel is written by Gson as the JSON text "null", which decodes back to a
         * null ValueModel in onStateChanged.
         */
        fun createIntent(context: Context, groupId: String, fieldId: String, variants: List<VariantModel>, valueModel: ValueModel?): Intent =
                AnkoInternals.createIntent(context, CheckboxesActivity::class.java, arrayOf(
                        "extra_group_id" to groupId,
                        "extra_field_id" to fieldId,
                        "extra_variants_models" to Gson().toJson(variants),
                        "extra_value_model" to Gson().toJson(valueModel)))
    }
    /**
     * Subclassing TypeToken keeps the generic List<VariantModel> type, so Gson builds VariantModel
     * elements instead of plain maps.
     */
    class VariantListToken : TypeToken<List<VariantModel>>()

    @javax.inject.Inject
    lateinit var presenter: FieldSelectionPresenter
    @javax.inject.Inject
    lateinit var resourceProvider: LocalizedStrings
    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar
    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView
    private lateinit var adapter: CheckboxesDynamicFieldRecyclerAdapter

    override fun onStateChanged() {
        setupToolbar(mToolbar)
        showHomeAsUp()
        // Injection must come before the next line, because reading resourceProvider or presenter
        // before it throws on the uninitialized lateinit.
        appComponent.inject(this)
        title = resourceProvider.choice
        val gson: Gson = Gson()
        val groupId = intent.getStringExtra("extra_group_id")
        val fieldId = intent.getStringExtra("extra_field_id")
        val modelsJson = intent.getStringExtra("extra_variants_models")
        // The token's type makes Gson build VariantModel objects rather than maps.
        val variants: List<VariantModel> = gson.fromJson(modelsJson, VariantListToken().type)
        val valueModelJson = intent.getStringExtra("extra_value_model")
        val value: ValueModel? = gson.fromJson(valueModelJson, ValueModel::class.java)

        // The presenter gets its ids, items and current value before bindPresenter attaches it.
        presenter.groupId = groupId
        presenter.fieldId = fieldId
        presenter.setItems(variants)
        presenter.field = value

        bindPresenter(presenter, SelectionResultNavigator(this), this)
    }

    override fun getState(): Int {
        return R.layout.checkboxes_activity
    }

    /**
     * adapter is lateinit, so a click before showVariants has run throws.
     */
    @OnClick(R.id.applyLayout) fun onApplyLayoutClick() {
        presenter.saveSelection(adapter.getItemClickListener())
    }

    override fun showVariants(variants: List<VariantModel>, selectedKeys: List<String>) {
        // Copying into an insertion-ordered set drops duplicates but keeps the order, so
        // ["a","b","a"] becomes {a, b}.
        val selected = LinkedHashSet<String>()
        selected.addAll(selectedKeys)
        adapter = CheckboxesDynamicFieldRecyclerAdapter(this, variants, selected)

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }
}
