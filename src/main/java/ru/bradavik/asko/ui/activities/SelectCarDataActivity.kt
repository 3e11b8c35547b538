/*
 * Shows a list of car data items, with a search field, and passes the chosen id to a presenter
 * picked at runtime. onStateChanged reads a type code, a JSON string and a preselected id from the
 * intent. It then asks the injected dispatcher for a matching ItemListPresenter and binds it with
 * a FinishNavigator3, using the activity itself as the CardsView. The presenter drives the list:
 * showCardsPaged builds the adapter, and after that showCards only swaps its items. The search
 * field's text changes go to the presenter, and the save button hands the adapter's current
 * selection back to it.
 */
package ru.bradavik.asko.ui.activities

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import butterknife.BindView
import butterknife.OnClick
import com.jakewharton.rxbinding.widget.RxTextView
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.domain.CarDataDispatcher
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.navigation.FinishNavigator3
import ru.bradavik.asko.presenter.ItemListPresenter
import ru.bradavik.asko.views.CardsView
import ru.bradavik.asko.model.Item
import ru.bradavik.asko.ui.adapters.IdNameMapRecyclerAdapter
import rx.Observable

class SelectCarDataActivity : PresenterActivity<ItemListPresenter,
        FinishNavigator3, CardsView>(), CardsView {

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView

    lateinit var factory: CarDataDispatcher

    @BindView(R.id.searchEditText)
    lateinit var searchEditText: EditText

    /**
     * Read right after the component injection in onStateChanged to set the title, so that
     * injection has to fill it.
     */
    lateinit var resourceProvider: LocalizedStrings

    private lateinit var presenter: ItemListPresenter
    private lateinit var adapter: IdNameMapRecyclerAdapter<Item>

    /**
     * EXTRA_TYPE falls back to 0 when it is absent, and 0 equals MODE_DEFAULT, so an intent
     * without a type behaves like the default mode.
     */
    companion object {
        private const val MODE_DEFAULT = 0
        private const val MODE_SECOND = 1
        private const val MODE_THIRD = 2
        private const val EXTRA_TYPE = "extra_type"
        private const val EXTRA_DATA = "extra_data"
        private const val EXTRA_SELECTED_ID = "extra_selected_id"
        val defaultMode: Int
            get() = MODE_DEFAULT

        val secondMode: Int
            get() = MODE_SECOND

        val thirdMode: Int
            get() = MODE_THIRD
    }

    public override fun onStateChanged() {
        setupToolbar(mToolbar)
        showHomeAsUp()
        val component = appComponent
        component.injectSelectCarDataActivity(this)
        title = resourceProvider.choice
        val type = intent.getIntExtra(EXTRA_TYPE, 0)
        val json = intent.getStringExtra(EXTRA_DATA)
        // The id is -1 when no id was passed, and it goes to the presenter unchanged.
        val selectedId = intent.getLongExtra(EXTRA_SELECTED_ID, -1)

        // The dispatcher returns no presenter for an unsupported type
        val carDataPresenter = factory.dispatchCarData(type, json)
        // Without a presenter nothing is bound and the search field is never observed.
        if (carDataPresenter != null) {
            presenter = carDataPresenter
            presenter.selectedId = selectedId
            bindPresenter(presenter, FinishNavigator3(this), this)
            val textChanges: Observable<TextViewTextChangeEvent> = RxTextView.textChangeEvents(searchEditText)
            presenter.onTextChangeEvents(textChanges)
        }
    }

    /**
     * Only swaps the items of the adapter built in showCardsPaged. Before that call the lateinit
     * adapter is unset, and reading it throws.
     */
    override fun showCards(cards: List<Item>) {
        adapter.setItems(cards)
        adapter.notifyDataSetChanged()
    }

    /**
     * Rebuilds the adapter from scratch with the given selection and scrolls to position i. For
     * example, i = 10 brings the eleventh item into view.
     */
    override fun showCardsPaged(selectedId: Long, items: List<Item>, i: Int) {
        val layoutInflater = LayoutInflater.from(this)
        adapter = IdNameMapRecyclerAdapter(layoutInflater, items, selectedId)
        recyclerView.setLayoutManager(LinearLayoutManager(this))
        recyclerView.setAdapter(adapter)
        recyclerView.scrollToPosition(i)
    }

    override fun hideCards() {
        searchEditText.setVisibility(View.VISIBLE)
    }

    override fun showCardsEmpty() {
        searchEditText.setVisibility(View.GONE)
    }

    @OnClick(R.id.saveLayout)
    fun onSaveClick() {
        // The selection is read from the adapter when the button is tapped, not cached earlier.
        presenter.selectItem(adapter.selectedId)
    }

    override fun getState(): Int
        = R.layout.select_car_data_activity
}
