/*
 * Connects a photo row holder to its inflated row view and later disconnects it. The constructor
 * looks up the required image view by id and assigns it to the holder.
 */
package ru.bradavik.asko.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

public final class PhotosRecyclerAdapter$PhotoViewHolder_ViewBinding implements Unbinder {
  private PhotosRecyclerAdapter.PhotoViewHolder target;

  @UiThread
  public PhotosRecyclerAdapter$PhotoViewHolder_ViewBinding(
      PhotosRecyclerAdapter.PhotoViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotosRecyclerAdapter.PhotoViewHolder target = this.target;
    // Nulling target before clearing the field means a repeated unbind throws rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
