/*
 * Fills the toolbar and progress bar fields of SberApp2AppActivity from its root view and clears
 * them again in unbind, which throws if called twice.
 */
package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

public final class SberApp2AppActivity_ViewBinding implements Unbinder {

    /**
     * No listeners are attached here, so target need not be final and unbind has nothing to
     * detach. Binding still throws if either id is missing or holds a view of another type.
     */
    public SberApp2AppActivity_ViewBinding(SberApp2AppActivity target, View source) {
        this.target = target;
        this.source = source;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

  private SberApp2AppActivity target;
  private View source;

  @Override
  public void unbind() {
    SberApp2AppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mToolbar = null;
    target.progressBar = null;
    source = null;
  }
}
