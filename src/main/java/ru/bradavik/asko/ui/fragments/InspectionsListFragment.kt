/*
 * A fragment that lists inspections and switches a set of overlay panels (loading, error or empty
 * list, search suggestions, file-sending status) by changing view visibility in response to
 * presenter calls through CatalogView. onStateChanged injects dependencies, attaches the
 * presenter, sets the starting visibility and registers a local broadcast receiver that reloads
 * the list; onDestroyView unregisters it. showGrid creates the list adapter, and the methods that
 * touch `adapter` depend on it having run first. The search field lives in the options menu's
 * action view: typing enables an apply button that calls presenter.search, and expanding or
 * collapsing the view turns pull-to-refresh off or on. The fields fabVisible and searchExpanded
 * are shared between the listeners and the view callbacks.
 */
package ru.bradavik.asko.ui.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.support.v4.content.ContextCompat
import android.support.v4.content.LocalBroadcastManager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import butterknife.BindViews
import butterknife.OnClick
import com.github.clans.fab.FloatingActionButton
import javax.inject.Inject
import kotlin.math.abs
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.data.network.ImageLoader
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.model.InspectionModel
import ru.bradavik.asko.navigation.FragmentRouter
import ru.bradavik.asko.k.TextUtils2
import ru.bradavik.asko.preferences.AppPreferences
import ru.bradavik.asko.presenter.InspectionListPresenter2
import ru.bradavik.asko.views.CatalogView
import ru.bradavik.asko.ui.FeedbackButtonView
import ru.bradavik.asko.ui.activities.InspectionDetailActivity
import ru.bradavik.asko.ui.adapters.InspectionsRecyclerAdapter
import ru.bradavik.asko.ui.adapters.SearchVariantsRecyclerAdapter

/**
 * Passes itself as the view when attaching the presenter, so each presenter callback lands in one
 * of the overrides below.
 */
class InspectionsListFragment : PresenterFragment<InspectionListPresenter2, FragmentRouter, CatalogView>(), CatalogView {
  @Inject
  lateinit var imageLoader: ImageLoader

  @Inject
  lateinit var resourceProvider: LocalizedStrings

  @Inject
  lateinit var appState: AppPreferences


  @BindView(R.id.recyclerView)
  lateinit var recyclerView: RecyclerView
  @BindView(R.id.searchVariantsRecyclerView)
  lateinit var searchVariantsRecyclerView: RecyclerView
  /**
   * Created lazily by initSearchVariants and reset to null in onDestroyView, so a recreated view
   * builds a new adapter for its new RecyclerView.
   */
  private var searchVariantsAdapter: SearchVariantsRecyclerAdapter? = null


  @BindView(R.id.frameLayout)
  lateinit var frameLayout: FrameLayout
  @BindView(R.id.emptyLayout)
  lateinit var emptyLayout: FrameLayout
  @BindView(R.id.error_emptyLayout)
  lateinit var errorEmptyLayout: LinearLayout
  @BindView(R.id.errorText)
  lateinit var errorText: TextView
  @BindView(R.id.errorTitleText)
  lateinit var errorTitleText: TextView
  @BindView(R.id.searchVariantstLayout)
  lateinit var searchVariantstLayout: View
  @BindView(R.id.searchVariantstCard)
  lateinit var searchVariantstCard: View

  @BindView(R.id.newInspectionLayout)
  lateinit var newInspectionLayout: LinearLayout

  @BindView(R.id.newInspectionSearchLayout)
  lateinit var newInspectionSearchLayout: View
  @BindView(R.id.searchApplyLayout)
  lateinit var searchApplyLayout: LinearLayout

  @BindView(R.id.searchEmptyResultLayout)
  lateinit var searchEmptyResultLayout: View
  @BindView(R.id.inspectionListEmptyLayout)
  lateinit var inspectionListEmptyLayout: LinearLayout
  @BindView(R.id.loadingLayout)
  lateinit var loadingLayout: View
  @BindView(R.id.firstLoadingText)
  lateinit var firstLoadingText: TextView
  @BindView(R.id.swipeRefreshLayout)
  lateinit var swipeRefreshLayout: SwipeRefreshLayout
  @BindView(R.id.sendingFilesLayout)
  lateinit var sendingFilesLayout: View
  @BindView(R.id.waitConnectionLayout)
  lateinit var waitConnectionLayout: View

  @BindView(R.id.allFilesSentLayout)
  lateinit var allFilesSentLayout: View

  @BindView(R.id.filesProgressBar)
  lateinit var filesProgressBar: ProgressBar
  @BindView(R.id.progressText)
  lateinit var progressText: TextView
  @BindView(R.id.alertText)
  lateinit var alertText: TextView
  /**
   * Hidden as a group by showRating, showTitleSubtitle, showCode and showPhoto before each of them
   * makes its own panel visible.
   */
  @BindViews(R.id.sendingProcessInfoLayout, R.id.sendingProcessSendingEmptyLayout, R.id.sendingProcessAllDataSentLayout)
  lateinit var statusViews: List<@JvmSuppressWildcards View>
  @BindView(R.id.sendingStatusLayout)
  lateinit var sendingStatusLayout: View
  @BindView(R.id.sendingProcessAllDataSentText)
  lateinit var sendingProcessAllDataSentText: TextView
  @BindView(R.id.sendingProcessWaitConnectionTitle)
  lateinit var sendingProcessWaitConnectionTitle: TextView
  @BindView(R.id.sendingProcessWaitConnectionText)
  lateinit var sendingProcessWaitConnectionText: TextView
  @BindView(R.id.fab)
  lateinit var fab: FloatingActionButton
  @BindView(R.id.repeatLayout)
  lateinit var repeatLayout: View

  /**
   * Assigned only in showGrid. setCheckboxState, setSwitchState, hidePermission, showMapPoint and
   * showDocuments use it, so calling any of them before showGrid throws
   * UninitializedPropertyAccessException.
   */
  lateinit var adapter: InspectionsRecyclerAdapter

  /**
   * It has no BindView or Inject annotation, so it must already be assigned when onStateChanged
   * calls attach on it.
   */
  lateinit var feedbackButton: FeedbackButtonView
  /**
   * Gates the scroll listener: while false, scrolling neither hides nor shows the fab. Only
   * showPermission sets it to true.
   */
  private var fabVisible: Boolean = false
  private var searchMenuItem: MenuItem? = null
  /**
   * True while the search action view counts as expanded. showDocuments reads it so that it does
   * not call expandActionView a second time.
   */
  private var searchExpanded: Boolean = false
  private val reloadReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      // Any local broadcast this receiver gets triggers a full reload by the presenter.
      presenter.reload()
    }
  }

  @Inject
  lateinit var presenter: InspectionListPresenter2

  override fun getState(): Int
    = R.layout.inspections_list_fragment

  /**
   * The order matters: inject runs before attachPresenter because the presenter is itself an
   * injected lateinit field.
   */
  override fun onStateChanged() {
    setHasOptionsMenu(true)
    appComponent.inject(this)
    attachPresenter(presenter, FragmentRouter(baseActivity, this), this)
    // statusBarColor exists only from Lollipop (API 21), so older devices keep their default
    // status bar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      val window = activity!!.window
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
      window.statusBarColor = ContextCompat.getColor(context, R.color.colorPrimaryDark)
    }

    // Starting state: the error, empty-list and loading panels are hidden, and emptyLayout stays
    // visible until presenter callbacks switch panels.
    errorEmptyLayout.visibility = View.GONE
    inspectionListEmptyLayout.visibility = View.GONE
    feedbackButton.attach(activity!!.window, frameLayout)
    loadingLayout.visibility = View.GONE
    emptyLayout.visibility = View.VISIBLE

    // Hide the fab while scrolling down and show it again while scrolling up
    recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Small scroll deltas are ignored. For example, dy = 3 does nothing, dy = 10 hides the fab
        // and dy = -10 shows it again, but only while fabVisible is true.
        if (abs(dy) > 4 && fabVisible) {
          if (dy > 0) {
            fab.hide(true)
          } else {
            fab.show(true)
          }
        }
      }
    })
    // The fab starts hidden with no animation, and fabVisible is false so scrolling cannot reveal
    // it until showPermission runs.
    fabVisible = false
    fab.hide(false)

    // Any local broadcast with action "inspections" reaches reloadReceiver. onDestroyView
    // unregisters it, which pairs each registration with one removal.
    LocalBroadcastManager.getInstance(context).registerReceiver(reloadReceiver, IntentFilter("inspections"))
  }

  /**
   * Hides the inspection list while the suggestion card is shown, and creates the suggestion
   * adapter on first use before replacing its variants.
   */
  override fun showCategories(items: List<String>) {
    recyclerView.visibility = View.GONE
    searchVariantstCard.visibility = View.VISIBLE
    initSearchVariants()
    searchVariantsAdapter?.replaceVariants(items)
    searchVariantsAdapter?.notifyDataSetChanged()
  }

  override fun hideCategories() {
    searchVariantstCard.visibility = View.GONE
  }

  /**
   * Shows the file-sending progress panel: the max value is set before progress so the bar keeps
   * progress within the new range.
   */
  override fun showRating(text: String, progress: Int, max: Int, alertText: String) {
    sendingStatusLayout.visibility = View.VISIBLE
    statusViews.forEach { it.visibility = View.GONE }

    filesProgressBar.max = max
    filesProgressBar.progress = progress
    this.progressText.text = text
    this.alertText.text = alertText
    sendingFilesLayout.visibility = View.VISIBLE
  }

  override fun hideGrid() {
    sendingStatusLayout.visibility = View.GONE
  }

  override fun showGrid() {
    // The photo width is the screen width in pixels minus the pixel value that dpToPx gives for
    // 8dp, and the height is the pixel value for 402dp.
    val windowManager = context.resources
    val displayMetrics = windowManager.displayMetrics
    val width = displayMetrics.widthPixels
    val dpWidth = width / displayMetrics.density
    val photoHeight = TextUtils2.dpToPx(context, 402f)
    val photoWidth = width - TextUtils2.dpToPx(context, 8f).toInt()
    val inflater = LayoutInflater.from(context)
    // The last argument is a callback that the adapter can invoke to call presenter.onEmpty.
    adapter = InspectionsRecyclerAdapter(
        inflater,
        imageLoader,
        photoHeight.toInt(),
        photoWidth,
        { presenter.onEmpty() })
    adapter.setItemClickListener { view, position -> presenter.openItem(position) }
    recyclerView.adapter = adapter
    recyclerView.layoutManager = LinearLayoutManager(context)

    // For pull-to-refresh, the current search text is read from the menu's action view. If the
    // menu item or its action view is absent, the cast throws, the exception is swallowed and
    // refreshWithQuery receives null.
    swipeRefreshLayout.setOnRefreshListener {
      swipeRefreshLayout.isRefreshing = true
      var query: String? = null
      try {
        query = (searchMenuItem?.actionView as FrameLayout).findViewById<EditText>(R.id.editText).text.toString()
      } catch (e: Exception) {
      }

      presenter.refreshWithQuery(query)
    }
  }

  /**
   * Replaces the list with the error panel under the list-is-empty title and the given reason.
   * fabPlus decides whether the fab and the new-inspection prompt are shown, and the repeat button
   * stays hidden in both branches.
   */
  override fun setCheckboxState(reason: String, fabPlus: Boolean) {
    hideCancel()
    adapter.setFooterVisible(false)
    adapter.notifyDataSetChanged()
    swipeRefreshLayout.visibility = View.GONE
    swipeRefreshLayout.isRefreshing = false
    recyclerView.visibility = View.GONE
    errorEmptyLayout.visibility = View.VISIBLE
    inspectionListEmptyLayout.visibility = View.GONE
    loadingLayout.visibility = View.GONE
    errorTitleText.text = resourceProvider.inspectionListIsEmpty
    errorText.text = reason
    if (fabPlus) {
      fab.show(true)
      newInspectionLayout.visibility = View.VISIBLE
      repeatLayout.visibility = View.GONE
    } else {
      fab.hide(true)
      newInspectionLayout.visibility = View.GONE
      repeatLayout.visibility = View.GONE
    }
  }

  /**
   * If the empty-list layout has children, it shows the add-first-inspection prompt with the fab.
   * Otherwise it falls back to setCheckboxState, with text as the reason and action as fabPlus.
   */
  override fun setSwitchState(text: String, action: Boolean) {
    if (inspectionListEmptyLayout.childCount > 0) {
      adapter.setFooterVisible(false)
      adapter.notifyDataSetChanged()
      swipeRefreshLayout.visibility = View.GONE
      swipeRefreshLayout.isRefreshing = false
      recyclerView.visibility = View.GONE
      loadingLayout.visibility = View.GONE
      errorEmptyLayout.visibility = View.VISIBLE
      errorText.text = resourceProvider.inspectionListAddFirstInspection
      inspectionListEmptyLayout.visibility = View.VISIBLE
      fab.show(true)
      newInspectionLayout.visibility = View.VISIBLE
      repeatLayout.visibility = View.GONE
    } else {
      setCheckboxState(text, action)
    }
  }

  override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
    inflater?.inflate(R.menu.search_menu, menu)
    searchMenuItem = menu?.findItem(R.id.action_search)
    // The search item is hidden whenever appState.migrateVersion() returns true.
    searchMenuItem?.isVisible = !appState.migrateVersion()
    // Throws if the menu item or its action view is missing, or if the action view is not a
    // FrameLayout. The listeners below depend on these three views.
    val searchViewLayout = searchMenuItem?.actionView as FrameLayout
    val closeButton = searchViewLayout.findViewById<View>(R.id.action_close) as ImageView
    val searchEditText = searchViewLayout.findViewById<View>(R.id.editText) as EditText
    val onActionExpandListener = object : MenuItem.OnActionExpandListener {
      // Expanding hides the fab without animation and hides and disables pull-to-refresh, so no
      // refresh can start during search. isRefreshing stays true until collapse, showDocuments or
      // hideTimer clears it.
      override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
        closeButton.visibility = View.INVISIBLE
        searchApplyLayout.visibility = View.VISIBLE
        searchExpanded = true
        if (!fab.isHidden) {
          fabVisible = false
          fab.hide(false)
          fab.visibility = View.GONE
        }

        swipeRefreshLayout.isRefreshing = true
        swipeRefreshLayout.visibility = View.GONE
        swipeRefreshLayout.isEnabled = false
        searchEditText.requestFocus()
        presenter.setSearchActive(true)
        return true
      }

      // Clearing the text fires onTextChanged with an empty string, which disables the apply
      // button before the presenter's search state is cleared and reset.
      override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
        searchEditText.setText(null)
        closeButton.visibility = View.GONE
        searchExpanded = false

        swipeRefreshLayout.isRefreshing = false
        swipeRefreshLayout.visibility = View.VISIBLE
        swipeRefreshLayout.isEnabled = true

        searchApplyLayout.visibility = View.GONE
        searchEmptyResultLayout.visibility = View.GONE
        presenter.clearSearchResults()
        presenter.resetSearch()
        baseActivity.hideKeyboard()
        return true
      }
    }
    searchMenuItem?.setOnActionExpandListener(onActionExpandListener)
    // Clears the query but keeps focus and reopens the soft keyboard, so the user can type a new
    // query at once.
    closeButton.setOnClickListener {
      searchEditText.requestFocus()
      searchEditText.setText(null)
      val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      imm.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT)
    }
    searchEditText.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

      }

      // The apply button is enabled only for non-empty text. For example, typing "a" enables it
      // and deleting back to "" disables it again.
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (s.isEmpty()) {
          searchApplyLayout.isClickable = false
          searchApplyLayout.isEnabled = false
          closeButton.visibility = View.INVISIBLE
        } else {
          searchApplyLayout.isClickable = true
          searchApplyLayout.isEnabled = true
          closeButton.visibility = View.VISIBLE
          // The click listener is replaced on each text change and reads the field at click time,
          // so the search uses the text as it stands when the button is pressed.
          searchApplyLayout.setOnClickListener {
            baseActivity.hideKeyboard()
            searchEditText.setSelection(0)
            searchEditText.clearFocus()
            closeButton.visibility = View.INVISIBLE
            // Shows the loading panel without its caption while the presenter runs the search.
            loadingLayout.visibility = View.VISIBLE
            firstLoadingText.visibility = View.GONE
            presenter.search(searchEditText.text.toString())
          }
        }
      }

      override fun afterTextChanged(s: Editable?) {

      }
    })
    // Gaining focus loads the suggestion titles. Losing focus marks search inactive in the
    // presenter and hides the suggestion card.
    searchEditText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
      if (hasFocus) {
        presenter.loadTitles()
        if (searchEditText.text.isNotEmpty()) {
          closeButton.visibility = View.VISIBLE
        } else {
          closeButton.visibility = View.INVISIBLE
        }
      } else {
        closeButton.visibility = View.INVISIBLE
        presenter.setSearchActive(false)
        hideCategories()
      }
    }
    // A click on a field that already has focus does not fire the focus listener, so titles are
    // loaded here too.
    searchEditText.setOnClickListener { presenter.loadTitles() }
  }

  override fun showSwitch() {

    // Collapsing runs onMenuItemActionCollapse, which clears the text and resets the presenter's
    // search state.
    searchMenuItem?.collapseActionView()
  }

  override fun hideSwitch() {
    fabVisible = false
    fab.visibility = View.GONE
  }

  override fun onDestroyView() {
    // Unregisters the receiver registered in onStateChanged and drops the suggestion adapter
    // before the views are released.
    LocalBroadcastManager.getInstance(context).unregisterReceiver(reloadReceiver)
    searchVariantsAdapter = null
    super.onDestroyView()
  }

  override fun showPermission() {
    // Enables the scroll listener's fab handling and makes the fab visible.
    fabVisible = true
    fab.visibility = View.VISIBLE
  }

  override fun hidePermission() {
    adapter.setFooterVisible(false)
    adapter.notifyDataSetChanged()
  }

  /**
   * Puts the given text into the search field. This fires onTextChanged, which enables or disables
   * the apply button. A missing or wrongly typed action view is ignored.
   */
  override fun showWarningText(searchText: String) {
    try {
      (searchMenuItem?.actionView as FrameLayout).findViewById<EditText>(R.id.editText).setText(searchText)
    } catch (e: Exception) {
    }

  }

  override fun showCancel() {

    searchApplyLayout.visibility = View.GONE
  }

  override fun hideCancel() {
    // Makes the search item visible again after showMarker hid it, and swaps the loading panel
    // back for the list.
    searchMenuItem?.isVisible = true
    swipeRefreshLayout.visibility = View.VISIBLE
    loadingLayout.visibility = View.GONE
  }

  /**
   * Error screen with a caller-supplied title and reason. The fab and new-inspection prompt are
   * hidden and the repeat button is shown, whose click calls presenter.refresh.
   */
  override fun showMapPoint(title: String, reason: String) {
    hideCancel()
    adapter.setFooterVisible(false)
    adapter.notifyDataSetChanged()
    swipeRefreshLayout.visibility = View.GONE
    swipeRefreshLayout.isRefreshing = false
    recyclerView.visibility = View.GONE
    errorEmptyLayout.visibility = View.VISIBLE
    inspectionListEmptyLayout.visibility = View.GONE
    loadingLayout.visibility = View.GONE
    errorTitleText.text = title
    errorText.text = reason
    fab.hide(true)
    newInspectionLayout.visibility = View.GONE
    repeatLayout.visibility = View.VISIBLE
  }

  override fun showMarker(displayName: String?) {
    // Returns early if loading is already visible, so repeated calls do not reset the caption or
    // the other panels.
    if (loadingLayout.visibility == View.VISIBLE) {
      return
    }
    searchMenuItem?.isVisible = false

    // A null displayName hides the caption line. The text is still assigned, which leaves the
    // TextView empty.
    if (displayName != null) {
      firstLoadingText.visibility = View.VISIBLE
    } else {
      firstLoadingText.visibility = View.GONE
    }
    firstLoadingText.text = displayName
    searchApplyLayout.visibility = View.GONE
    swipeRefreshLayout.visibility = View.GONE
    loadingLayout.visibility = View.VISIBLE
    errorEmptyLayout.visibility = View.GONE
  }

  override fun showTimer(id: Long, multiPartId: Boolean, requestCode: Int) {
    // The result returns to this fragment with the caller's requestCode.
    startActivityForResult(InspectionDetailActivity.createIntent(context, id, multiPartId), requestCode)
  }

  override fun showTitleSubtitle(title: String, text: String) {
    sendingStatusLayout.visibility = View.VISIBLE
    statusViews.forEach { it.visibility = View.GONE }
    sendingProcessWaitConnectionTitle.text = title
    sendingProcessWaitConnectionText.text = text
    waitConnectionLayout.visibility = View.VISIBLE
  }

  override fun hideTimer() {
    // Marks search as expanded without expanding the action view, so a later showDocuments with
    // searchExpanded true will not call expandActionView.
    searchExpanded = true
    swipeRefreshLayout.isRefreshing = false
    swipeRefreshLayout.visibility = View.VISIBLE
    searchVariantstLayout.visibility = View.VISIBLE
    errorEmptyLayout.visibility = View.GONE
    loadingLayout.visibility = View.GONE
    inspectionListEmptyLayout.visibility = View.GONE
    searchEmptyResultLayout.visibility = View.GONE

    searchApplyLayout.visibility = View.VISIBLE
    hideGrid()
    // The fab is hidden only when it is not already hidden, which also turns off its scroll
    // handling.
    if (!fab.isHidden) {
      hideSwitch()
      fabVisible = false
      fab.hide(false)
      fab.visibility = View.GONE
    }
  }

  override fun showDocuments(
      items: List<InspectionModel>,
      searchExpanded: Boolean,
      searchValue: String?
  ) {
    // When the presenter asks for search mode, the action view is expanded once. The saved
    // searchValue is written only if the field is empty, so typed text is not overwritten. The
    // apply button is hidden when results exist.
    if (searchExpanded) {
      if (!this.searchExpanded) {
        this.searchExpanded = true
        searchMenuItem?.expandActionView()
      }
      // This cast is not guarded, so a missing action view throws here, unlike in showWarningText.
      val searchEditText = (searchMenuItem?.actionView as FrameLayout).findViewById<View>(R.id.editText) as EditText
      val hasSearch = searchEditText.text.toString()
      if (hasSearch.isEmpty()) {
        searchEditText.setText(searchValue)
      }
      if (!items.isEmpty()) {
        searchApplyLayout.visibility = View.GONE
      }
    }
    swipeRefreshLayout.isRefreshing = false
    swipeRefreshLayout.visibility = View.VISIBLE
    recyclerView.visibility = View.VISIBLE
    newInspectionLayout.visibility = View.GONE
    errorEmptyLayout.visibility = View.GONE
    loadingLayout.visibility = View.GONE
    inspectionListEmptyLayout.visibility = View.GONE
    // The adapter gets the presenter's searchExpanded argument, not the fragment's field of the
    // same name.
    adapter.replaceItems(items, searchExpanded)
    adapter.setFooterVisible(false)
    adapter.notifyDataSetChanged()
  }

  override fun showProgressBar() {
    // Hides the search-variants layout.
    searchVariantstLayout.visibility = View.GONE
  }

  override fun hideProgressBar() {
    // Makes the sending-status container visible again without changing which inner panel is
    // shown.
    sendingStatusLayout.visibility = View.VISIBLE
  }

  override fun showCode(text: String) {
    // Shows the all-data-sent panel with the given text after hiding the other status panels.
    sendingStatusLayout.visibility = View.VISIBLE
    statusViews.forEach { it.visibility = View.GONE }
    sendingProcessAllDataSentText.text = text
    allFilesSentLayout.visibility = View.VISIBLE
  }

  /**
   * The adapter is created once per view and reused by later showCategories calls. Only the variants are
   * replaced.
   */
  fun initSearchVariants() {
    // The click listener sends the tapped suggestion's position to presenter.bindTitle.
    if (searchVariantsAdapter == null) {
      searchVariantsAdapter = SearchVariantsRecyclerAdapter(
          LayoutInflater.from(context))
      searchVariantsAdapter?.setItemClickListener { view, position -> presenter.bindTitle(position) }
      searchVariantsRecyclerView.adapter = searchVariantsAdapter
      searchVariantsRecyclerView.layoutManager = LinearLayoutManager(context)
    }
  }

  /**
   * Works like showRating, with the progress text given as additionText.
   */
  override fun showPhoto(progress: Int, max: Int, additionText: String, alertText: String) {

    sendingStatusLayout.visibility = View.VISIBLE
    statusViews.forEach { it.visibility = View.GONE }

    filesProgressBar.max = max
    filesProgressBar.progress = progress
    progressText.text = additionText
    this.alertText.text = alertText

    sendingFilesLayout.visibility = View.VISIBLE
  }

  /**
   * Search-empty-result state: the sending status is hidden and the fab is hidden without
   * animation. searchEmpty controls only the extra new-inspection-from-search prompt.
   */
  override fun setLoading(searchEmpty: Boolean) {
    loadingLayout.visibility = View.GONE
    sendingStatusLayout.visibility = View.GONE
    searchEmptyResultLayout.visibility = View.VISIBLE
    newInspectionLayout.visibility = View.VISIBLE
    fab.hide(false)
    if (searchEmpty) {
      newInspectionSearchLayout.visibility = View.VISIBLE
    } else {
      newInspectionSearchLayout.visibility = View.GONE
    }
  }

  @OnClick(R.id.fab)
  fun onFabClick() {
    // The fab asks the presenter to retry.
    presenter.retry()
  }

  @OnClick(R.id.repeatLayout)
  fun onRepeatClick() {
    // The repeat button shown by showMapPoint asks the presenter to refresh.
    presenter.refresh()
  }
}
