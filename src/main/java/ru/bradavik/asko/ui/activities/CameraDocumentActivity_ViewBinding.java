package ru.bradavik.asko.ui.activities;

import android.view.View;

import butterknife.Unbinder;

import ru.calcul.osmotr.sber.R;

public final class CameraDocumentActivity_ViewBinding implements Unbinder {
  public CameraDocumentActivity_ViewBinding(final CameraDocumentActivity target, View source) {
    View view;
    // photoImage gets a click handler but no field, so the activity holds no reference to it.
    view = butterknife.a.c_2.d(source, R.id.photoImage, "method 'onPhotoImageClick'");
    view.setOnClickListener(new butterknife.a.a() {
      @Override
      public void a(View v) {
        target.onPhotoImageClick();
      }
    });
  }
}
