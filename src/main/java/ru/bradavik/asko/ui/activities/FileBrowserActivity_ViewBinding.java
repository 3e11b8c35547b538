/*
 * Binds a FileBrowserActivity's toolbar, fast-scroll file list, empty-state text and image, and
 * path label to its fields. No listeners are attached, so target need not be final. Each lookup
 * throws IllegalStateException if the id is absent or has another type, and unbind() nulls the
 * five fields and throws on a second call.
 */
package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import ru.calcul.osmotr.sber.R;

public final class FileBrowserActivity_ViewBinding implements Unbinder {
  public FileBrowserActivity_ViewBinding(FileBrowserActivity target, View source) {
    this.target = target;
    this.source = source;
    target.mToolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // recycler_view must be the fast-scroll RecyclerView subclass, not a plain RecyclerView, or
    // the type check throws.
    target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", FastScrollRecyclerView.class);
    target.emptyView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    target.filepathTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_filepath, "field 'filepathTextView'", TextView.class);
    target.emptyImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.image_empty, "field 'emptyImage'", ImageView.class);
  }

  private FileBrowserActivity target;
  private View source;

  @Override
  public void unbind() {
    FileBrowserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mToolbar = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.filepathTextView = null;
    target.emptyImage = null;
    source = null;
  }
}
