package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import ru.calcul.osmotr.sber.R;

/**
 * This uses the same error-layout ids as the other screens, but repeatLayout goes to onReloadClick
 * rather than onRepeatClick.
 */
public final class GroupEditActivity_ViewBinding implements Unbinder {
  public GroupEditActivity_ViewBinding(final GroupEditActivity target, View source) {
    View view;
    target.mToolbar = butterknife.a.c_2.e(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.errorLayout = butterknife.a.c_2.d(source, R.id.emptyLayout, "field 'errorLayout'");
    target.errorTitleText = butterknife.a.c_2.e(source, R.id.errorTitleText, "field 'errorTitleText'", TextView.class);
    target.errorText = butterknife.a.c_2.e(source, R.id.errorText, "field 'errorText'", TextView.class);
    // repeatLayout is both stored in a field and given the click listener, so the activity can
    // reach it directly as well.
    view = butterknife.a.c_2.d(source, R.id.repeatLayout, "field 'repeatLayout' and method 'onReloadClick'");
    target.repeatLayout = view;
    view.setOnClickListener(new butterknife.a.a() {
      @Override
      public void a(View v) {
        target.onReloadClick();
      }
    });
    target.contentLayout = butterknife.a.c_2.e(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    target.progressBar = butterknife.a.c_2.e(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.groupLayout = butterknife.a.c_2.e(source, R.id.groupLayout, "field 'groupLayout'", LinearLayout.class);
    // applyLayout is click-only; onApplyLayoutClick takes no arguments.
    view = butterknife.a.c_2.d(source, R.id.applyLayout, "method 'onApplyLayoutClick'");
    view.setOnClickListener(new butterknife.a.a() {
      @Override
      public void a(View v) {
        target.onApplyLayoutClick();
      }
    });
  }
}
