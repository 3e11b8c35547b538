/*
 * Wires the photoImage view under source to CameraDocumentActivity.onPhotoImageClick() through a
 * debouncing click listener, without storing the view in any field. unbind() detaches that
 * listener by finding the id again and may run only once.
 */
package ru.bradavik.asko.ui.activities;

import android.view.View;

import butterknife.Unbinder;

import ru.calcul.osmotr.sber.R;

public final class CameraDocumentActivity_ViewBinding implements Unbinder {
  public CameraDocumentActivity_ViewBinding(final CameraDocumentActivity target, View source) {
    this.target = target;
    this.source = source;
    View view;
    // The view is needed only for its listener, so it is looked up but never assigned to target.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.photoImage, "method 'onPhotoImageClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhotoImageClick();
      }
    });
  }

  private CameraDocumentActivity target;
  private View source;

  @Override
  public void unbind() {
    CameraDocumentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    source.findViewById(R.id.photoImage).setOnClickListener(null);
    source = null;
  }
}
