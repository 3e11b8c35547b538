/*
 * Binds the ViewPager at the viewPager id to a GalleryActivity's field, throwing
 * IllegalStateException if it is missing or is not a ViewPager. unbind() nulls the field and
 * rejects a second call.
 */
package ru.bradavik.asko.ui.activities;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import ru.calcul.osmotr.sber.R;

public final class GalleryActivity_ViewBinding implements Unbinder {
  public GalleryActivity_ViewBinding(GalleryActivity target, View source) {
    this.target = target;
    this.source = source;
    target.viewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  private GalleryActivity target;
  private View source;

  @Override
  public void unbind() {
    GalleryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.viewPager = null;
    source = null;
  }
}
