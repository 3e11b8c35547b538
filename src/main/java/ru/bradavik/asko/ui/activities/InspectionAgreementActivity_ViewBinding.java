/*
 * Binds an InspectionAgreementActivity's toolbar, progress bar, content layout and text, an
 * agreement CheckBox, an accept layout and a download button. Check-state changes on the CheckBox
 * go straight to onCheckBoxChanged() without debouncing. Taps on acceptLayout and downloadButton
 * pass through debouncing click listeners to onAcceptClick() and onDownloadClick(). The
 * constructor throws IllegalStateException at the first missing or mistyped view. unbind() nulls
 * the six fields, removes the check-change listener and the two click listeners by id, and throws
 * on a repeat call.
 */
package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import ru.calcul.osmotr.sber.R;

public final class InspectionAgreementActivity_ViewBinding implements Unbinder {
  public InspectionAgreementActivity_ViewBinding(final InspectionAgreementActivity target, View source) {
    this.target = target;
    this.source = source;
    View view;
    target.mToolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.progressBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.contentLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    target.textView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    // checkBox is found as a plain View, so the same reference gets both the CheckBox cast and the
    // check-change listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.checkBox, "field 'checkBox' and method 'onCheckBoxChanged'");
    target.checkBox = butterknife.internal.Utils.castView(view, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs whenever the checked state changes, including changes made in code, and isChecked
        // is not forwarded.
        target.onCheckBoxChanged();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.acceptLayout, "field 'acceptLayout' and method 'onAcceptClick'");
    // acceptLayout must be a LinearLayout to pass this cast, although its click listener would
    // work on any View.
    target.acceptLayout = butterknife.internal.Utils.castView(view, R.id.acceptLayout, "field 'acceptLayout'", LinearLayout.class);
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAcceptClick();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.downloadButton, "method 'onDownloadClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownloadClick();
      }
    });
  }

  private InspectionAgreementActivity target;
  private View source;

  @Override
  public void unbind() {
    InspectionAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mToolbar = null;
    target.progressBar = null;
    target.contentLayout = null;
    target.textView = null;
    target.checkBox = null;
    target.acceptLayout = null;
    ((android.widget.CompoundButton) source.findViewById(R.id.checkBox)).setOnCheckedChangeListener(null);
    // After the check-change listener is cleared, the two click listeners are removed the same
    // way, by finding each id again under source.
    source.findViewById(R.id.acceptLayout).setOnClickListener(null);
    source.findViewById(R.id.downloadButton).setOnClickListener(null);
    source = null;
  }
}
