/*
 * Stores the single ImageView of a HintImageFragment and nulls it again on unbind. A second unbind
 * call throws IllegalStateException.
 */
package ru.bradavik.asko.ui.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

public final class HintImageFragment_ViewBinding implements Unbinder {
  public HintImageFragment_ViewBinding(HintImageFragment target, View source) {
    this.target = target;
    this.source = source;
    // Fails with an IllegalStateException if the id is missing or the view is not an ImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  private HintImageFragment target;
  private View source;

  @Override
  public void unbind() {
    HintImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.imageView = null;
    source = null;
  }
}
