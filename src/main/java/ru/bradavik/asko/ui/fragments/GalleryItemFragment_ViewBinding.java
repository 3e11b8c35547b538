/*
 * Connects a GalleryItemFragment to three views in its layout: a progress bar, a TouchImageView
 * and an EasyVideoPlayer. No listeners are attached. Unbind nulls the three fields once; a second
 * call throws.
 */
package ru.bradavik.asko.ui.fragments;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.afollestad.easyvideoplayer.EasyVideoPlayer;

import ru.calcul.osmotr.sber.R;
import ru.bradavik.asko.ui.TouchImageView;

public final class GalleryItemFragment_ViewBinding implements Unbinder {
  public GalleryItemFragment_ViewBinding(GalleryItemFragment target, View source) {
    this.target = target;
    this.source = source;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The lookup also checks that the view is a TouchImageView. A plain image view with this id
    // fails with an IllegalStateException naming the field.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", TouchImageView.class);
    target.easyVideoPlayer = Utils.findRequiredViewAsType(source, R.id.easyVideoPlayer, "field 'easyVideoPlayer'", EasyVideoPlayer.class);
  }

  private GalleryItemFragment target;
  private View source;

  @Override
  public void unbind() {
    GalleryItemFragment target = this.target;
    // The check uses target, not source, because target is the field nulled first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.progressBar = null;
    target.imageView = null;
    target.easyVideoPlayer = null;
    // No listeners were attached, so source is only dropped and not searched again.
    source = null;
  }
}
