/*
 * Binds the toolbar and language RadioGroup of a ChangeLanguageActivity and routes debounced
 * clicks on the applyLanguage view to onApplyLanguageButtonClick(). The constructor does all
 * lookups and throws IllegalStateException on a missing or mistyped view. unbind() nulls both
 * fields, removes the click listener and rejects a second call.
 */
package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;

import ru.calcul.osmotr.sber.R;

public final class ChangeLanguageActivity_ViewBinding implements Unbinder {
  public ChangeLanguageActivity_ViewBinding(final ChangeLanguageActivity target, View source) {
    this.target = target;
    this.source = source;
    View view;
    target.mToolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.radioGroup = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.radioGroupLanguage, "field 'radioGroup'", RadioGroup.class);
    // applyLanguage gets no field, and the handler receives neither arguments nor a view
    // reference.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.applyLanguage, "method 'onApplyLanguageButtonClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onApplyLanguageButtonClick();
      }
    });
  }

  private ChangeLanguageActivity target;
  private View source;

  @Override
  public void unbind() {
    ChangeLanguageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mToolbar = null;
    target.radioGroup = null;
    source.findViewById(R.id.applyLanguage).setOnClickListener(null);
    source = null;
  }
}
