/*
 * Binds the dynamic inspection screen into an InspectionDynamicActivity in one constructor pass.
 * Each required view is looked up under the root and stored in the activity. Six views get
 * debounced click listeners that call the activity's handlers with no arguments. The layout has to
 * be inflated before construction, because a missing id or wrong view type throws and aborts the
 * rest of the binding.
 */
package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

public final class InspectionDynamicActivity_ViewBinding implements Unbinder {

  public InspectionDynamicActivity_ViewBinding(final InspectionDynamicActivity target, View view) {
    target.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.scrollView = Utils.findRequiredViewAsType(view, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // errorLayout comes from the emptyLayout id, and it is stored as a plain View without a type
    // check.
    target.errorLayout = Utils.findRequiredView(view, R.id.emptyLayout, "field 'errorLayout'");
    target.errorTitleText = Utils.findRequiredViewAsType(view, R.id.errorTitleText, "field 'errorTitleText'", TextView.class);
    target.errorText = Utils.findRequiredViewAsType(view, R.id.errorText, "field 'errorText'", TextView.class);
    target.statusText = Utils.findRequiredViewAsType(view, R.id.statusText, "field 'statusText'", TextView.class);
    target.statusDateText = Utils.findRequiredViewAsType(view, R.id.statusDateText, "field 'statusDateText'", TextView.class);
    target.statusMessageText = Utils.findRequiredViewAsType(view, R.id.statusMessageText, "field 'statusMessageText'", TextView.class);
    target.statusOfflineText = Utils.findRequiredViewAsType(view, R.id.statusOfflineText, "field 'statusOfflineText'", TextView.class);
    View view1;
    // agreementButton is stored as an untyped View and is also the click source for
    // onAgreementClick, so any view class under that id is accepted.
    view1 = Utils.findRequiredView(view, R.id.agreementButton, "field 'agreementButton' and method 'onAgreementClick'");
    target.agreementButton = view1;
    // As with every listener in this constructor, the debouncing listener ignores a repeat tap
    // until the main thread re-enables clicks. The tapped view is discarded before the handler
    // runs.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAgreementClick();
      }
    });
    target.insureTypeText = Utils.findRequiredViewAsType(view, R.id.insureTypeText, "field 'insureTypeText'", TextView.class);
    target.insureTypePriceText = Utils.findRequiredViewAsType(view, R.id.insureTypePriceText, "field 'insureTypePriceText'", TextView.class);
    target.insureTypeMessageText = Utils.findRequiredViewAsType(view, R.id.insureTypeMessageText, "field 'insureTypeMessageText'", TextView.class);
    target.carBrandModelText = Utils.findRequiredViewAsType(view, R.id.carBrandModelText, "field 'carBrandModelText'", TextView.class);
    target.flexboxesLayout = Utils.findRequiredViewAsType(view, R.id.flexboxesLayout, "field 'flexboxesLayout'", LinearLayout.class);
    View view2;
    view2 = Utils.findRequiredView(view, R.id.addProcessButton, "field 'addProcessButton' and method 'onAddProcessClick'");
    target.addProcessButton = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddProcessClick();
      }
    });
    View view3;
    // The completeProcessButton field is filled from the completeProcessLayout id. It therefore
    // holds whatever view that id names in the layout, with no check that it is a button.
    view3 = Utils.findRequiredView(view, R.id.completeProcessLayout, "field 'completeProcessButton' and method 'onCompleteProcessClick'");
    target.completeProcessButton = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCompleteProcessClick();
      }
    });
    target.fieldLayout = Utils.findRequiredViewAsType(view, R.id.fieldLayout, "field 'fieldLayout'", LinearLayout.class);
    View view4;
    view4 = Utils.findRequiredView(view, R.id.inspectionShareLayout, "field 'inspectionShareLayout' and method 'onInspectionShareClick'");
    target.inspectionShareLayout = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInspectionShareClick();
      }
    });
    View view5;
    // archiveLayout is the view with id deleteLayout, and taps on it call onDeleteInspectionClick.
    // Field, id and handler names all differ, so a change to this binding must be looked up under
    // all three names.
    view5 = Utils.findRequiredView(view, R.id.deleteLayout, "field 'archiveLayout' and method 'onDeleteInspectionClick'");
    target.archiveLayout = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteInspectionClick();
      }
    });
    View view6;
    // repeatLayout is never stored; its only binding is the onRepeatLayout handler.
    view6 = Utils.findRequiredView(view, R.id.repeatLayout, "method 'onRepeatLayout'");
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRepeatLayout();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
