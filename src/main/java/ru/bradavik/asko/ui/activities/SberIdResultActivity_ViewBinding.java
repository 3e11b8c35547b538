/*
 * Binds SberIdResultActivity to its layout. The toolbar, progress bar, error view and greeting
 * layout with its photo and user name are looked up under the root and stored in the activity. The
 * back and next layouts each get a debounced click listener, calling onBackButtonClick and
 * onNextLayoutClick. unbind nulls the six fields, clears both listeners by id on the stored root,
 * and throws if already cleared.
 */
package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

public final class SberIdResultActivity_ViewBinding implements Unbinder {

    public SberIdResultActivity_ViewBinding(final SberIdResultActivity target, View source) {
        this.target = target;
        this.source = source;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // errorView is bound as a plain View, so the activity sees only View members on it unless
        // it casts.
        target.errorView = Utils.findRequiredView(source, R.id.errorView, "field 'errorView'");
        target.userHelloLayout = Utils.findRequiredViewAsType(source, R.id.userHelloLayout, "field 'userHelloLayout'", LinearLayout.class);
        target.photoImage = Utils.findRequiredViewAsType(source, R.id.photoImage, "field 'photoImage'", ImageView.class);
        target.userNameText = Utils.findRequiredViewAsType(source, R.id.userNameText, "field 'userNameText'", TextView.class);
        View view;
        // Back and next are layouts acting as buttons, with no fields of their own. Because
        // DebouncingOnClickListener's guard is shared, a tap on next right after back is dropped
        // until the guard re-enables.
        view = Utils.findRequiredView(source, R.id.backLayout, "method 'onBackButtonClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onBackButtonClick();
            }

        });
        view = Utils.findRequiredView(source, R.id.nextLayout, "method 'onNextLayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onNextLayoutClick();
            }

        });
    }

  private SberIdResultActivity target;
  private View source;

  @Override
  public void unbind() {
    SberIdResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mToolbar = null;
    target.progressBar = null;
    target.errorView = null;
    target.userHelloLayout = null;
    target.photoImage = null;
    target.userNameText = null;
    // Both listeners hold the activity through target, so both must be removed before source is
    // released.
    source.findViewById(R.id.backLayout).setOnClickListener(null);
    source.findViewById(R.id.nextLayout).setOnClickListener(null);
    source = null;
  }
}
