package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import ru.calcul.osmotr.sber.R;

/**
 * This screen shares the emptyLayout, errorTitleText and errorText ids with other screens. It
 * binds no repeatLayout, so this binding attaches no retry click.
 */
public final class GroupActivity_ViewBinding implements Unbinder {
  public GroupActivity_ViewBinding(final GroupActivity target, View source) {
    View view;
    target.mToolbar = butterknife.a.c_2.e(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.contentLayout = butterknife.a.c_2.e(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    target.progressBar = butterknife.a.c_2.e(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.dynamicLayout = butterknife.a.c_2.e(source, R.id.dynamicLayout, "field 'dynamicLayout'", LinearLayout.class);
    target.errorLayout = butterknife.a.c_2.d(source, R.id.emptyLayout, "field 'errorLayout'");
    target.errorTitleText = butterknife.a.c_2.e(source, R.id.errorTitleText, "field 'errorTitleText'", TextView.class);
    target.errorText = butterknife.a.c_2.e(source, R.id.errorText, "field 'errorText'", TextView.class);
    // applyLayout has no field. onApplyClick takes no arguments.
    view = butterknife.a.c_2.d(source, R.id.applyLayout, "method 'onApplyClick'");
    view.setOnClickListener(new butterknife.a.a() {
      @Override
      public void a(View v) {
        target.onApplyClick();
      }
    });
  }
}
