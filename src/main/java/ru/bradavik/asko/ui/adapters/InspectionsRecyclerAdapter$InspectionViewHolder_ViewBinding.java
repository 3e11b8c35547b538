/*
 * Looks up eleven views of an inspection row by id in the source view and stores them in the
 * holder's fields, and unbind nulls those same fields so the holder stops referencing the views. A
 * binding allows one unbind only, and the icon row's binding extends this class.
 */
package ru.bradavik.asko.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

/** Binds the views of InspectionsRecyclerAdapter's rows, as ButterKnife.bind(holder, itemView) looks it up. */
public class InspectionsRecyclerAdapter$InspectionViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being bound; it becomes null once unbound, which marks the binding as
   * spent.
   */
  private InspectionsRecyclerAdapter.InspectionViewHolder target;

  public InspectionsRecyclerAdapter$InspectionViewHolder_ViewBinding(InspectionsRecyclerAdapter.InspectionViewHolder target, View source) {
    this.target = target;
    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // names the field in that message.
    target.dateText = Utils.findRequiredViewAsType(source, R.id.dateText, "field 'dateText'", TextView.class);
    target.inspectionNameText = Utils.findRequiredViewAsType(source, R.id.inspectionNameText, "field 'inspectionNameText'", TextView.class);
    target.serviceNameText = Utils.findRequiredViewAsType(source, R.id.serviceNameText, "field 'serviceNameText'", TextView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.statusText, "field 'statusText'", TextView.class);
    target.messageText = Utils.findRequiredViewAsType(source, R.id.messageText, "field 'messageText'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    // noImageView, statusDelimiterView and deadlineLayout are plain Views, so they are checked for
    // presence only.
    target.noImageView = Utils.findRequiredView(source, R.id.noImageView, "field 'noImageView'");
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    target.statusDelimiterView = Utils.findRequiredView(source, R.id.statusDelimiter, "field 'statusDelimiterView'");
    target.deadlineText = Utils.findRequiredViewAsType(source, R.id.deadlineText, "field 'deadlineText'", TextView.class);
    target.deadlineLayout = Utils.findRequiredView(source, R.id.deadlineLayout, "field 'deadlineLayout'");
  }

  @Override
  public void unbind() {
    InspectionsRecyclerAdapter.InspectionViewHolder target = this.target;
    // A cleared target means unbind already ran, so a second call throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.dateText = null;
    target.inspectionNameText = null;
    target.serviceNameText = null;
    target.statusText = null;
    target.messageText = null;
    target.imageView = null;
    target.noImageView = null;
    target.mainLayout = null;
    target.statusDelimiterView = null;
    target.deadlineText = null;
    target.deadlineLayout = null;
  }
}
