/*
 * Connects an InspectionsListFragment to its layout. The constructor fills 30 fields: list,
 * search, loading, error and sending-status views. It attaches five debounced click listeners:
 * four go to onFabClick and one goes to onRepeatClick. The sending-status views are stored twice,
 * once as single fields and once together in statusViews, so both references point to the same
 * instances. Unbind nulls all 30 fields, then removes the five listeners by id from the stored
 * source. It must be called once, while those ids are still present.
 */
package ru.bradavik.asko.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;

import ru.calcul.osmotr.sber.R;

public final class InspectionsListFragment_ViewBinding implements Unbinder {
  public InspectionsListFragment_ViewBinding(final InspectionsListFragment target, View source) {
    this.target = target;
    this.source = source;
    View view;
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The floating button is the first of four views that start a new inspection through
    // onFabClick. The others are newInspectionLayout, newInspectionSearchLayout and
    // inspectionListEmptyNewInspectionLayout.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFabClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    // Debouncing drops a click that arrives before the previous debounced click has been
    // re-enabled, so taps on two of these entry points in quick succession reach onFabClick once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onFabClick();
          }
        }
        );
    target.errorEmptyLayout = Utils.findRequiredViewAsType(source, R.id.errorEmptyLayout, "field 'errorEmptyLayout'", LinearLayout.class);
    target.inspectionListEmptyLayout = Utils.findRequiredViewAsType(source, R.id.inspectionListEmptyLayout, "field 'inspectionListEmptyLayout'", LinearLayout.class);
    // newInspectionLayout is cast to LinearLayout, while newInspectionSearchLayout below is stored
    // as a plain View. Only the first one is type-checked.
    view = Utils.findRequiredView(source, R.id.newInspectionLayout, "field 'newInspectionLayout' and method 'onFabClick'");
    target.newInspectionLayout = Utils.castView(view, R.id.newInspectionLayout, "field 'newInspectionLayout'", LinearLayout.class);
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onFabClick();
          }
        }
        );
    // Views bound with findRequiredView and no type are only checked for presence. The fragment
    // gets them as plain View fields.
    target.loadingLayout = Utils.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'");
    target.firstLoadingText = Utils.findRequiredViewAsType(source, R.id.firstLoadingText, "field 'firstLoadingText'", TextView.class);
    // The fields keep the spelling searchVariantstLayout and searchVariantstCard, while the ids
    // they read are searchVariantsLayout and searchVariantsCard. Renaming either side breaks the
    // binding.
    target.searchVariantstLayout = Utils.findRequiredView(source, R.id.searchVariantsLayout, "field 'searchVariantstLayout'");
    target.searchVariantstCard = Utils.findRequiredView(source, R.id.searchVariantsCard, "field 'searchVariantstCard'");
    target.searchVariantsRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchVariantsRecyclerView, "field 'searchVariantsRecyclerView'", RecyclerView.class);
    target.searchEmptyResultLayout = Utils.findRequiredView(source, R.id.searchEmptyResultLayout, "field 'searchEmptyResultLayout'");
    view = Utils.findRequiredView(source, R.id.newInspectionSearchLayout, "field 'newInspectionSearchLayout' and method 'onFabClick'");
    target.newInspectionSearchLayout = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onFabClick();
          }
        }
        );
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", FrameLayout.class);
    target.errorTitleText = Utils.findRequiredViewAsType(source, R.id.errorTitleText, "field 'errorTitleText'", TextView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
    // repeatLayout is both stored and made clickable. It is the only view leading to
    // onRepeatClick.
    view = Utils.findRequiredView(source, R.id.repeatLayout, "field 'repeatLayout' and method 'onRepeatClick'");
    target.repeatLayout = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onRepeatClick();
          }
        }
        );
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.searchApplyLayout = Utils.findRequiredViewAsType(source, R.id.searchApplyLayout, "field 'searchApplyLayout'", LinearLayout.class);
    // The sending-status group starts here. waitConnectionLayout, sendingFilesLayout and
    // allFilesSentLayout are looked up again below for statusViews.
    target.sendingStatusLayout = Utils.findRequiredView(source, R.id.sendingStatusLayout, "field 'sendingStatusLayout'");
    target.waitConnectionLayout = Utils.findRequiredView(source, R.id.waitConnectionLayout, "field 'waitConnectionLayout'");
    target.sendingProcessWaitConnectionTitle = Utils.findRequiredViewAsType(source, R.id.sendingProcessWaitConnectionTitle, "field 'sendingProcessWaitConnectionTitle'", TextView.class);
    target.sendingProcessWaitConnectionText = Utils.findRequiredViewAsType(source, R.id.sendingProcessWaitConnectionText, "field 'sendingProcessWaitConnectionText'", TextView.class);
    target.sendingFilesLayout = Utils.findRequiredView(source, R.id.sendingFilesLayout, "field 'sendingFilesLayout'");
    target.progressText = Utils.findRequiredViewAsType(source, R.id.progressText, "field 'progressText'", TextView.class);
    target.alertText = Utils.findRequiredViewAsType(source, R.id.alertText, "field 'alertText'", TextView.class);
    // filesProgressBar is the only ProgressBar in this binding, and it is type-checked. The
    // loading indicator above is a plain View field, loadingLayout.
    target.filesProgressBar = Utils.findRequiredViewAsType(source, R.id.filesProgressBar, "field 'filesProgressBar'", ProgressBar.class);
    target.allFilesSentLayout = Utils.findRequiredView(source, R.id.allFilesSentLayout, "field 'allFilesSentLayout'");
    target.sendingProcessAllDataSentText = Utils.findRequiredViewAsType(source, R.id.sendingProcessAllDataSentText, "field 'sendingProcessAllDataSentText'", TextView.class);
    // This view gets a listener but no field, so unbind has to find it again by id.
    view = Utils.findRequiredView(source, R.id.inspectionListEmptyNewInspectionLayout, "method 'onFabClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onFabClick();
          }
        }
        );
    // statusViews is built from three fresh lookups of ids already bound above. findRequiredView
    // returns the same view instances, so the list and the single fields refer to one set of
    // views.
    target.statusViews = Utils.listOf(new View[]{
        Utils.findRequiredView(source, R.id.waitConnectionLayout, "field 'statusViews'"),
        Utils.findRequiredView(source, R.id.sendingFilesLayout, "field 'statusViews'"),
        Utils.findRequiredView(source, R.id.allFilesSentLayout, "field 'statusViews'")});
  }

  /**
   * Set by the constructor and nulled first in unbind, so its being null marks a spent binding.
   */
  private InspectionsListFragment target;
  /**
   * Stored only so that unbind can look up the five clickable views again.
   */
  private View source;

  @Override
  public void unbind() {
    InspectionsListFragment target = this.target;
    // A second unbind call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.frameLayout = null;
    target.swipeRefreshLayout = null;
    target.fab = null;
    target.errorEmptyLayout = null;
    target.inspectionListEmptyLayout = null;
    target.newInspectionLayout = null;
    target.loadingLayout = null;
    target.firstLoadingText = null;
    target.searchVariantstLayout = null;
    target.searchVariantstCard = null;
    target.searchVariantsRecyclerView = null;
    target.searchEmptyResultLayout = null;
    target.newInspectionSearchLayout = null;
    target.emptyLayout = null;
    target.errorTitleText = null;
    target.errorText = null;
    target.repeatLayout = null;
    target.recyclerView = null;
    target.searchApplyLayout = null;
    target.sendingStatusLayout = null;
    target.waitConnectionLayout = null;
    target.sendingProcessWaitConnectionTitle = null;
    target.sendingProcessWaitConnectionText = null;
    target.sendingFilesLayout = null;
    target.progressText = null;
    target.alertText = null;
    target.filesProgressBar = null;
    target.allFilesSentLayout = null;
    target.sendingProcessAllDataSentText = null;
    // Nulling statusViews together with the three single fields releases every reference the
    // fragment holds to the sending-status views.
    target.statusViews = null;
    // Five listeners are removed, matching the five setOnClickListener calls in the constructor.
    // Each id must still be in source, or findViewById finds nothing.
    source.findViewById(R.id.fab).setOnClickListener(null);
    source.findViewById(R.id.newInspectionLayout).setOnClickListener(null);
    source.findViewById(R.id.newInspectionSearchLayout).setOnClickListener(null);
    source.findViewById(R.id.repeatLayout).setOnClickListener(null);
    source.findViewById(R.id.inspectionListEmptyNewInspectionLayout).setOnClickListener(null);
    // Dropping source ends the binding's hold on the view tree.
    source = null;
  }
}
