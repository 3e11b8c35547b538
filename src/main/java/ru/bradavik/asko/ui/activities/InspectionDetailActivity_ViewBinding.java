/*
 * Wires the inspection detail screen into an InspectionDetailActivity. The constructor looks up
 * each required view under the given root and stores it in the matching activity field. It also
 * attaches debounced click listeners that forward taps to the activity's handler methods. All work
 * happens once in the constructor, so the layout must already be inflated under view before it
 * runs. A missing id or a wrong view class makes a lookup throw and stops binding partway, leaving
 * earlier fields set and later ones unassigned; unbind clears nothing.
 */
package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

public final class InspectionDetailActivity_ViewBinding implements Unbinder {

  /**
   * target receives every lookup result, and view is the root searched by id. Each quoted
   * description names the field or method the lookup serves, and it goes into the exception
   * message when the id is absent.
   */
  public InspectionDetailActivity_ViewBinding(final InspectionDetailActivity target, View view) {
    target.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // progressBar, like sendingStatusLayout and the other findRequiredView results, is stored as a
    // plain View with no class check, so any view class under that id is accepted.
    target.progressBar = Utils.findRequiredView(view, R.id.progressBar, "field 'progressBar'");
    target.loadingText = Utils.findRequiredViewAsType(view, R.id.loadingText, "field 'loadingText'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(view, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    target.sendingStatusLayout = Utils.findRequiredView(view, R.id.sendingStatusLayout, "field 'sendingStatusLayout'");
    target.waitConnectionLayout = Utils.findRequiredView(view, R.id.waitConnectionLayout, "field 'waitConnectionLayout'");
    target.sendingFilesLayout = Utils.findRequiredView(view, R.id.sendingFilesLayout, "field 'sendingFilesLayout'");
    target.progressText = Utils.findRequiredViewAsType(view, R.id.progressText, "field 'progressText'", TextView.class);
    target.alertText = Utils.findRequiredViewAsType(view, R.id.alertText, "field 'alertText'", TextView.class);
    target.filesProgressBar = Utils.findRequiredViewAsType(view, R.id.filesProgressBar, "field 'filesProgressBar'", ProgressBar.class);
    target.allFilesSentLayout = Utils.findRequiredView(view, R.id.allFilesSentLayout, "field 'allFilesSentLayout'");
    View view1;
    // One lookup of nextLayout serves both the stored field and the click source for onNextClick,
    // so both refer to the same view object.
    view1 = Utils.findRequiredView(view, R.id.nextLayout, "field 'nextLayout' and method 'onNextClick'");
    target.nextLayout = view1;
    // The debouncing listener drops a second tap that arrives before the main thread re-enables
    // clicks, so a quick double tap calls onNextClick once. The tapped view v is not passed on to
    // the handler.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClick();
      }
    });
    target.sendInspectionLayout = Utils.findRequiredView(view, R.id.sendInspectionLayout, "field 'sendInspectionLayout'");
    target.sendText = Utils.findRequiredViewAsType(view, R.id.sendText, "field 'sendText'", TextView.class);
    target.statusDateText = Utils.findRequiredViewAsType(view, R.id.statusDateText, "field 'statusDateText'", TextView.class);
    target.objectNameText = Utils.findRequiredViewAsType(view, R.id.objectNameText, "field 'objectNameText'", TextView.class);
    target.serviceNameText = Utils.findRequiredViewAsType(view, R.id.serviceNameText, "field 'serviceNameText'", TextView.class);
    target.statusNameText = Utils.findRequiredViewAsType(view, R.id.statusNameText, "field 'statusNameText'", TextView.class);
    target.descriptionNameText = Utils.findRequiredViewAsType(view, R.id.descriptionNameText, "field 'descriptionNameText'", TextView.class);
    View view2;
    view2 = Utils.findRequiredView(view, R.id.quickPayoutView, "field 'quickPayoutView' and method 'onQuickPayoutClick'");
    target.quickPayoutView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQuickPayoutClick();
      }
    });
    target.quickPayoutTitleText = Utils.findRequiredViewAsType(view, R.id.quickPayoutTitleText, "field 'quickPayoutTitleText'", TextView.class);
    // errorLayout is filled from the emptyLayout id, not from an id named errorLayout. Renaming
    // either the field or the layout id has to keep this pairing.
    target.errorLayout = Utils.findRequiredView(view, R.id.emptyLayout, "field 'errorLayout'");
    target.errorTitleText = Utils.findRequiredViewAsType(view, R.id.errorTitleText, "field 'errorTitleText'", TextView.class);
    target.errorText = Utils.findRequiredViewAsType(view, R.id.errorText, "field 'errorText'", TextView.class);
    target.inspectionStagesLayout = Utils.findRequiredViewAsType(view, R.id.inspectionStagesLayout, "field 'inspectionStagesLayout'", LinearLayout.class);
    target.inspectionStagesItemsLayout = Utils.findRequiredViewAsType(view, R.id.inspectionStagesItemsLayout, "field 'inspectionStagesItemsLayout'", LinearLayout.class);
    target.optionalStagesLayout = Utils.findRequiredViewAsType(view, R.id.optionalStagesLayout, "field 'optionalStagesLayout'", LinearLayout.class);
    target.optionalStagesItemsLayout = Utils.findRequiredViewAsType(view, R.id.optionalStagesItemsLayout, "field 'optionalStagesItemsLayout'", LinearLayout.class);
    target.deadlineLayout = Utils.findRequiredView(view, R.id.deadlineLayout, "field 'deadlineLayout'");
    target.deadlineText = Utils.findRequiredViewAsType(view, R.id.deadlineText, "field 'deadlineText'", TextView.class);
    View view3;
    view3 = Utils.findRequiredView(view, R.id.additionalTransferButton, "field 'additionalTransferButton' and method 'onAdditionalTransferButtonClick'");
    target.additionalTransferButton = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAdditionalTransferButtonClick();
      }
    });
    View view4;
    // repeatLayout only gets a listener and is kept in no field, so the activity reacts to it
    // solely through onRepeatClick.
    view4 = Utils.findRequiredView(view, R.id.repeatLayout, "method 'onRepeatClick'");
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRepeatClick();
      }
    });
    View view5;
    // closeProgressImage is likewise bound only to its handler and never stored.
    view5 = Utils.findRequiredView(view, R.id.closeProgressImage, "method 'onCloseProgressImageClick'");
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseProgressImageClick();
      }
    });
    // statusViews repeats the lookups for waitConnectionLayout, sendingFilesLayout and
    // allFilesSentLayout. Its three entries are therefore the same view objects already held in
    // those single fields, kept in that order.
    target.statusViews = Utils.listOf(new View[]{Utils.findRequiredView(view, R.id.waitConnectionLayout, "field 'statusViews'"),
        Utils.findRequiredView(view, R.id.sendingFilesLayout, "field 'statusViews'"), Utils.findRequiredView(view, R.id.allFilesSentLayout, "field 'statusViews'")});
  }

  @Override
  public void unbind() {
  }
}
