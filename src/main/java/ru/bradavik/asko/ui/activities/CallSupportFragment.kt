/*
 * Lists support contacts in a vertical RecyclerView and reports which row was tapped to the
 * presenter. The presenter pushes contacts back through showSublist, which replaces the adapter's
 * items. The adapter and its click listener are created before injection. This is safe because the
 * listener reads the presenter only when a row is clicked.
 */
package ru.bradavik.asko.ui.activities

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import butterknife.BindView

import javax.inject.Inject

import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.model.ContactSupportModel
import ru.bradavik.asko.navigation.DialerNavigator
import ru.bradavik.asko.presenter.ItemListPresenter2
import ru.bradavik.asko.ui.adapters.CallSupportRecyclerAdapter
import ru.bradavik.asko.ui.fragments.PresenterFragment
import ru.bradavik.asko.views.CallSupportView

class CallSupportFragment() :
    PresenterFragment<ItemListPresenter2, DialerNavigator, CallSupportView>(), CallSupportView {

    @BindView(R.id.callSupportRecyclerView)
    lateinit var recyclerView: RecyclerView

    private lateinit var adapter: CallSupportRecyclerAdapter

    @Inject
    lateinit var presenter: ItemListPresenter2

    override fun onStateChanged() {
        adapter = CallSupportRecyclerAdapter(getLayoutInflater())
        // The adapter reports the row position, and that index is what the presenter receives.
        adapter.itemClickListener = { view, position ->
            presenter.selectItem(position)
        }
        recyclerView.setLayoutManager(LinearLayoutManager(baseActivity))
        recyclerView.setAdapter(adapter)
        getAppComponent().inject(this)
        attachPresenter(presenter, DialerNavigator(baseActivity), this)
    }

    override fun showSublist(sublist: List<ContactSupportModel>) {
        // The whole list is swapped and redrawn, so there is no per-item animation.
        adapter.items = sublist
        adapter.notifyDataSetChanged()
    }

    override fun getState(): Int {
        return R.layout.call_support_fragment
    }
}
