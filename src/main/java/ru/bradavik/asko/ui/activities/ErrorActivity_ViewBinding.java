/*
 * Binds an ErrorActivity's toolbar, progress bar, error container and texts, plus a repeat view
 * whose debounced clicks call onRepeatClick(). Lookups throw IllegalStateException when an id is
 * missing or a typed view has another class. unbind() nulls the six fields, removes the repeat
 * listener, and throws if the binding was already cleared.
 */
package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import ru.calcul.osmotr.sber.R;

public final class ErrorActivity_ViewBinding implements Unbinder {
  public ErrorActivity_ViewBinding(final ErrorActivity target, View source) {
    this.target = target;
    this.source = source;
    View view;
    target.mToolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.progressBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The emptyLayout id fills errorView as a plain View with no type check.
    target.errorView = butterknife.internal.Utils.findRequiredView(source, R.id.emptyLayout, "field 'errorView'");
    target.errorTitleText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.errorTitleText, "field 'errorTitleText'", TextView.class);
    target.errorText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
    // repeatLayout is stored in the repeatView field and also gets the listener, so the activity
    // holds the same view that triggers onRepeatClick().
    view = butterknife.internal.Utils.findRequiredView(source, R.id.repeatLayout, "field 'repeatView' and method 'onRepeatClick'");
    target.repeatView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRepeatClick();
      }
    });
  }

  private ErrorActivity target;
  private View source;

  @Override
  public void unbind() {
    ErrorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mToolbar = null;
    target.progressBar = null;
    target.errorView = null;
    target.errorTitleText = null;
    target.errorText = null;
    target.repeatView = null;
    source.findViewById(R.id.repeatLayout).setOnClickListener(null);
    source = null;
  }
}
