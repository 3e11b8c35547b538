/*
 * Connects a GalleryPdfFragment to its layout. The constructor stores a progress bar, a PDF view,
 * an error layout and two error text views, and makes repeatLayout call the fragment's retry
 * handler. Unbind nulls the five fields and removes that listener through the stored source. It
 * must run once, while repeatLayout is still in the source.
 */
package ru.bradavik.asko.ui.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;

import ru.calcul.osmotr.sber.R;

public final class GalleryPdfFragment_ViewBinding implements Unbinder {
  public GalleryPdfFragment_ViewBinding(final GalleryPdfFragment target, View source) {
    this.target = target;
    this.source = source;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    // The field errorLayout is filled from the view with id emptyLayout. It is stored as a plain
    // View, so any view type is accepted.
    target.errorLayout = Utils.findRequiredView(source, R.id.emptyLayout, "field 'errorLayout'");
    target.errorTitleText = Utils.findRequiredViewAsType(source, R.id.errorTitleText, "field 'errorTitleText'", TextView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
    View view;
    // repeatLayout gets only a click listener and no field. The fragment cannot reach it except
    // through onRepeatClick.
    view = Utils.findRequiredView(source, R.id.repeatLayout, "method 'onRepeatClick'");
    // Debouncing drops a click that arrives before the previous debounced click has been
    // re-enabled, so a fast double tap starts only one retry.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onRepeatClick();
          }
        }
        );
  }

  private GalleryPdfFragment target;
  private View source;

  @Override
  public void unbind() {
    GalleryPdfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.progressBar = null;
    target.pdfView = null;
    target.errorLayout = null;
    target.errorTitleText = null;
    target.errorText = null;
    // The listener is removed through findViewById because no field holds repeatLayout.
    source.findViewById(R.id.repeatLayout).setOnClickListener(null);
    source = null;
  }
}
