package ru.bradavik.asko.ui.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

/**
 * Binds HintImageFragment's single image view. The layout must provide the imageView id.
 */
public final class HintImageFragment_ViewBinding implements Unbinder {
  public HintImageFragment_ViewBinding(HintImageFragment target, View source) {
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }
}
