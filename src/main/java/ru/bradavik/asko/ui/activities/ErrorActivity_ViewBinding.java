package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import ru.calcul.osmotr.sber.R;

public final class ErrorActivity_ViewBinding implements Unbinder {
  /**
   * target is final because the repeat listener captures it.
   */
  public ErrorActivity_ViewBinding(final ErrorActivity target, View source) {
    View view;
    target.mToolbar = butterknife.a.c_2.e(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.progressBar = butterknife.a.c_2.e(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // errorView is filled from id emptyLayout and repeatView from repeatLayout; search by id, not
    // by field name, when editing the layout.
    target.errorView = butterknife.a.c_2.d(source, R.id.emptyLayout, "field 'errorView'");
    target.errorTitleText = butterknife.a.c_2.e(source, R.id.errorTitleText, "field 'errorTitleText'", TextView.class);
    target.errorText = butterknife.a.c_2.e(source, R.id.errorText, "field 'errorText'", TextView.class);
    view = butterknife.a.c_2.d(source, R.id.repeatLayout, "field 'repeatView' and method 'onRepeatClick'");
    target.repeatView = view;
    view.setOnClickListener(new butterknife.a.a() {
      @Override
      public void a(View v) {
        target.onRepeatClick();
      }
    });
  }
}
