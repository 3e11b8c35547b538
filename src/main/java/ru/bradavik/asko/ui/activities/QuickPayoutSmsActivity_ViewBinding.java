/*
 * Wires a QuickPayoutSmsActivity to its layout. Fields for the toolbar, error block, progress bar,
 * scroll container and SMS code input are filled from the root view, and two debounced click
 * listeners route to onConfirmClick and onRepeatClick. unbind undoes both halves: it nulls the
 * fields, removes the listeners by id from the stored root, and throws if called a second time.
 */
package ru.bradavik.asko.ui.activities;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

public final class QuickPayoutSmsActivity_ViewBinding implements Unbinder {

    public QuickPayoutSmsActivity_ViewBinding(final QuickPayoutSmsActivity target, View source) {
    this.target = target;
    this.source = source;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // errorView is filled from the emptyLayout id rather than an id matching the field name,
        // so renaming either one means updating this lookup too.
        target.errorView = Utils.findRequiredView(source, R.id.emptyLayout, "field 'errorView'");
        target.errorTitleText = Utils.findRequiredViewAsType(source, R.id.errorTitleText, "field 'errorTitleText'", TextView.class);
        target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.scrollView = Utils.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        // smsCodeEdit holds the TextInputLayout wrapper, not the text field inside it, and binding
        // fails if the view at smsCodeEdit is of another type.
        target.smsCodeEdit = Utils.findRequiredViewAsType(source, R.id.smsCodeEdit, "field 'smsCodeEdit'", TextInputLayout.class);
        View view;
        // The confirm button is bound only for its click and has no field, so unbind must find it
        // again by id to detach the listener.
        view = Utils.findRequiredView(source, R.id.confirmButton, "method 'onConfirmClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onConfirmClick();
            }

        });
        // The repeat control is a layout rather than a button, and it carries the click listener
        // like any other view.
        view = Utils.findRequiredView(source, R.id.repeatLayout, "method 'onRepeatClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onRepeatClick();
            }

        });
    }

  private QuickPayoutSmsActivity target;
  private View source;

  @Override
  public void unbind() {
    QuickPayoutSmsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mToolbar = null;
    target.errorView = null;
    target.errorTitleText = null;
    target.errorText = null;
    target.progressBar = null;
    target.scrollView = null;
    target.smsCodeEdit = null;
    source.findViewById(R.id.confirmButton).setOnClickListener(null);
    // Both listeners are removed before source is dropped, because each removal is an id lookup on
    // source.
    source.findViewById(R.id.repeatLayout).setOnClickListener(null);
    source = null;
  }
}
