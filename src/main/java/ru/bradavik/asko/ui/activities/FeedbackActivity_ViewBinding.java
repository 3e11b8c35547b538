/*
 * Binds a FeedbackActivity's toolbar, text input and screenshot checkbox, and routes debounced
 * clicks on the checkbox and the send-log button to their handlers. The constructor throws
 * IllegalStateException if a view is missing or mistyped. unbind() nulls the three fields,
 * detaches both click listeners by id, and may run only once.
 */
package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;

import butterknife.Unbinder;

import ru.calcul.osmotr.sber.R;

public final class FeedbackActivity_ViewBinding implements Unbinder {
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;
    this.source = source;
    View view;
    target.mToolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.inputText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.inputText, "field 'inputText'", EditText.class);
    // The catchScreenshotCheckedTextView id holds a CheckedTextView, stored in
    // catchScreenshotCheckBox. A CheckedTextView does not toggle itself on click, and this one
    // gets a click listener rather than a check-change listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.catchScreenshotCheckedTextView, "field 'catchScreenshotCheckBox' and method 'onCatchScreenshotCheckedTextViewClick'");
    target.catchScreenshotCheckBox = butterknife.internal.Utils.castView(view, R.id.catchScreenshotCheckedTextView, "field 'catchScreenshotCheckBox'", CheckedTextView.class);
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCatchScreenshotCheckedTextViewClick();
      }
    });
    // sendLogButton needs no field; only its listener is attached, and unbind() finds it again by
    // id.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.sendLogButton, "method 'onSendLogButtonClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendLogButtonClick();
      }
    });
  }

  private FeedbackActivity target;
  private View source;

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mToolbar = null;
    target.inputText = null;
    target.catchScreenshotCheckBox = null;
    source.findViewById(R.id.catchScreenshotCheckedTextView).setOnClickListener(null);
    source.findViewById(R.id.sendLogButton).setOnClickListener(null);
    source = null;
  }
}
