/*
 * Connects a FilterFragment to its layout. The constructor fills 31 view fields and attaches 19
 * debounced click listeners that lead to seven handlers: brand, model, year, name, start date,
 * finish date and apply. Most filter rows have a layout, a "button" and a "not button", and all
 * three call one handler, so the fragment must tell the cases apart from its own state, not from
 * which view was tapped. Unbind reverses this: it nulls every field, then removes each of the 19
 * listeners by looking its id up in the stored source view. The constructor needs every id to be
 * present, and unbind may run only once.
 */
package ru.bradavik.asko.ui.fragments;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

public final class FilterFragment_ViewBinding implements Unbinder {
  /**
   * Each required lookup throws IllegalStateException at once when an id is missing. A layout
   * without any one of these views therefore fails here, not later at a click.
   */
  public FilterFragment_ViewBinding(final FilterFragment target, View source) {
    this.target = target;
    this.source = source;
    // view is reused for every view that needs both a field and a listener. The listener is always
    // attached to the instance just found, before view is reassigned.
    View view;
    // These plain fields only get a typed lookup. A view of the wrong class fails with an
    // IllegalStateException naming the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", FrameLayout.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
    target.brandText = Utils.findRequiredViewAsType(source, R.id.brandText, "field 'brandText'", TextView.class);
    target.brandDescriptionText = Utils.findRequiredViewAsType(source, R.id.brandDescriptionText, "field 'brandDescriptionText'", TextView.class);
    // carBrandButton is the first of three views leading to onBrandClick. The others are
    // carBrandNotButton and, further down, brandLayout.
    view = Utils.findRequiredView(source, R.id.carBrandButton, "field 'carBrandButton' and method 'onBrandClick'");
    // castView checks the type of the instance already found instead of searching again. A wrong
    // type throws with the field name in the message.
    target.carBrandButton = Utils.castView(view, R.id.carBrandButton, "field 'carBrandButton'", ImageButton.class);
    // Each view gets its own listener instance. Debouncing still works across different views, so
    // a tap on the button and one on its row in quick succession lead to a single onBrandClick.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onBrandClick();
          }
        }
        );
    // The "Not" button goes to the same handler as the plain button, so onBrandClick gets no
    // argument that tells them apart.
    view = Utils.findRequiredView(source, R.id.carBrandNotButton, "field 'carBrandNotButton' and method 'onBrandClick'");
    target.carBrandNotButton = Utils.castView(view, R.id.carBrandNotButton, "field 'carBrandNotButton'", ImageButton.class);
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onBrandClick();
          }
        }
        );
    // modelLayout is both stored as a LinearLayout field and made clickable. It is one of three
    // views leading to onModelClick, with carModelButton and carModelNotButton.
    view = Utils.findRequiredView(source, R.id.modelLayout, "field 'modelLayout' and method 'onModelClick'");
    target.modelLayout = Utils.castView(view, R.id.modelLayout, "field 'modelLayout'", LinearLayout.class);
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onModelClick();
          }
        }
        );
    // These description text views are only stored. Changing their text is left to the fragment.
    target.modelText = Utils.findRequiredViewAsType(source, R.id.modelText, "field 'modelText'", TextView.class);
    target.modelDescriptionText = Utils.findRequiredViewAsType(source, R.id.modelDescriptionText, "field 'modelDescriptionText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.carModelButton, "field 'carModelButton' and method 'onModelClick'");
    target.carModelButton = Utils.castView(view, R.id.carModelButton, "field 'carModelButton'", ImageButton.class);
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onModelClick();
          }
        }
        );
    // Third route to onModelClick. Removing any one of these three bindings leaves the other two
    // working.
    view = Utils.findRequiredView(source, R.id.carModelNotButton, "field 'carModelNotButton' and method 'onModelClick'");
    target.carModelNotButton = Utils.castView(view, R.id.carModelNotButton, "field 'carModelNotButton'", ImageButton.class);
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onModelClick();
          }
        }
        );
    // Year row: autoYearLayout, yearButton and yearNotButton all call onAutoYearLayoutClick.
    view = Utils.findRequiredView(source, R.id.autoYearLayout, "field 'autoYearLayout' and method 'onAutoYearLayoutClick'");
    target.autoYearLayout = Utils.castView(view, R.id.autoYearLayout, "field 'autoYearLayout'", LinearLayout.class);
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onAutoYearLayoutClick();
          }
        }
        );
    target.autoStartYearText = Utils.findRequiredViewAsType(source, R.id.autoStartYearText, "field 'autoStartYearText'", TextView.class);
    target.yearDescriptionText = Utils.findRequiredViewAsType(source, R.id.yearDescriptionText, "field 'yearDescriptionText'", TextView.class);
    // yearButton repeats the model pattern: a typed field plus a click that goes to the layout's
    // handler.
    view = Utils.findRequiredView(source, R.id.yearButton, "field 'yearButton' and method 'onAutoYearLayoutClick'");
    target.yearButton = Utils.castView(view, R.id.yearButton, "field 'yearButton'", ImageButton.class);
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onAutoYearLayoutClick();
          }
        }
        );
    view = Utils.findRequiredView(source, R.id.yearNotButton, "field 'yearNotButton' and method 'onAutoYearLayoutClick'");
    target.yearNotButton = Utils.castView(view, R.id.yearNotButton, "field 'yearNotButton'", ImageButton.class);
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onAutoYearLayoutClick();
          }
        }
        );
    // Name row: nameButton, nameNotButton and the personLayout bound later all lead to
    // onNameClick. nameText itself has no listener.
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nameButton, "field 'nameButton' and method 'onNameClick'");
    target.nameButton = Utils.castView(view, R.id.nameButton, "field 'nameButton'", ImageButton.class);
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onNameClick();
          }
        }
        );
    view = Utils.findRequiredView(source, R.id.nameNotButton, "field 'nameNotButton' and method 'onNameClick'");
    target.nameNotButton = Utils.castView(view, R.id.nameNotButton, "field 'nameNotButton'", ImageButton.class);
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onNameClick();
          }
        }
        );
    // The status list, the two checkboxes and the date text views are only stored. Their
    // listeners, if any, are not set here, so unbind does not clear them.
    target.statusRecyclerView = Utils.findRequiredViewAsType(source, R.id.statusRecyclerView, "field 'statusRecyclerView'", RecyclerView.class);
    target.allCheckBox = Utils.findRequiredViewAsType(source, R.id.allCheckBox, "field 'allCheckBox'", CheckBox.class);
    target.sendingForReviewCheckBox = Utils.findRequiredViewAsType(source, R.id.sendingForReviewCheckBox, "field 'sendingForReviewCheckBox'", CheckBox.class);
    target.startInspectionDateText = Utils.findRequiredViewAsType(source, R.id.startInspectionDateText, "field 'startInspectionDateText'", TextView.class);
    // Start-date row: startInspectionButton, startInspectionNotButton and
    // startInspectionDataLayout all call onStartInspectionDateLayoutClick.
    view = Utils.findRequiredView(source, R.id.startInspectionButton, "field 'startInspectionButton' and method 'onStartInspectionDateLayoutClick'");
    target.startInspectionButton = Utils.castView(view, R.id.startInspectionButton, "field 'startInspectionButton'", ImageButton.class);
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onStartInspectionDateLayoutClick();
          }
        }
        );
    view = Utils.findRequiredView(source, R.id.startInspectionNotButton, "field 'startInspectionNotButton' and method 'onStartInspectionDateLayoutClick'");
    target.startInspectionNotButton = Utils.castView(view, R.id.startInspectionNotButton, "field 'startInspectionNotButton'", ImageButton.class);
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onStartInspectionDateLayoutClick();
          }
        }
        );
    target.finishInspectionDateText = Utils.findRequiredViewAsType(source, R.id.finishInspectionDateText, "field 'finishInspectionDateText'", TextView.class);
    // Finish-date row uses the same three-view pattern, with onFinishInspectionDateLayoutClick.
    view = Utils.findRequiredView(source, R.id.finishInspectionButton, "field 'finishInspectionButton' and method 'onFinishInspectionDateLayoutClick'");
    target.finishInspectionButton = Utils.castView(view, R.id.finishInspectionButton, "field 'finishInspectionButton'", ImageButton.class);
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onFinishInspectionDateLayoutClick();
          }
        }
        );
    view = Utils.findRequiredView(source, R.id.finishInspectionNotButton, "field 'finishInspectionNotButton' and method 'onFinishInspectionDateLayoutClick'");
    target.finishInspectionNotButton = Utils.castView(view, R.id.finishInspectionNotButton, "field 'finishInspectionNotButton'", ImageButton.class);
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onFinishInspectionDateLayoutClick();
          }
        }
        );
    // From here on, the views get only a listener and no field, so the fragment holds no reference
    // to brandLayout, personLayout, the two date layouts or applyLayout. The description therefore
    // mentions only the method.
    view = Utils.findRequiredView(source, R.id.brandLayout, "method 'onBrandClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onBrandClick();
          }
        }
        );
    view = Utils.findRequiredView(source, R.id.personLayout, "method 'onNameClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onNameClick();
          }
        }
        );
    view = Utils.findRequiredView(source, R.id.startInspectionDataLayout, "method 'onStartInspectionDateLayoutClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onStartInspectionDateLayoutClick();
          }
        }
        );
    view = Utils.findRequiredView(source, R.id.finishInspectionDataLayout, "method 'onFinishInspectionDateLayoutClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onFinishInspectionDateLayoutClick();
          }
        }
        );
    // applyLayout is the only view that leads to onApplyClick.
    view = Utils.findRequiredView(source, R.id.applyLayout, "method 'onApplyClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onApplyClick();
          }
        }
        );
  }

  /**
   * Set by the constructor and cleared by unbind; null means the binding is spent.
   */
  private FilterFragment target;
  /**
   * Kept only so that unbind can find the views again to remove their listeners.
   */
  private View source;

  @Override
  public void unbind() {
    FilterFragment target = this.target;
    // A second unbind call throws here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Fields are nulled in the same order they were bound, 31 in all. This lets the fragment's
    // views be collected once its view tree is gone.
    target.toolbar = null;
    target.scrollView = null;
    target.progressBar = null;
    target.emptyLayout = null;
    target.errorText = null;
    target.brandText = null;
    target.brandDescriptionText = null;
    target.carBrandButton = null;
    target.carBrandNotButton = null;
    target.modelLayout = null;
    target.modelText = null;
    target.modelDescriptionText = null;
    target.carModelButton = null;
    target.carModelNotButton = null;
    target.autoYearLayout = null;
    target.autoStartYearText = null;
    target.yearDescriptionText = null;
    target.yearButton = null;
    target.yearNotButton = null;
    target.nameText = null;
    target.nameButton = null;
    target.nameNotButton = null;
    target.statusRecyclerView = null;
    target.allCheckBox = null;
    target.sendingForReviewCheckBox = null;
    target.startInspectionDateText = null;
    target.startInspectionButton = null;
    target.startInspectionNotButton = null;
    target.finishInspectionDateText = null;
    target.finishInspectionButton = null;
    target.finishInspectionNotButton = null;
    // Nineteen listeners are removed, one for each setOnClickListener call in the constructor,
    // including the five views that have no field. Each findViewById must still find its id in
    // source.
    source.findViewById(R.id.carBrandButton).setOnClickListener(null);
    source.findViewById(R.id.carBrandNotButton).setOnClickListener(null);
    source.findViewById(R.id.modelLayout).setOnClickListener(null);
    source.findViewById(R.id.carModelButton).setOnClickListener(null);
    source.findViewById(R.id.carModelNotButton).setOnClickListener(null);
    source.findViewById(R.id.autoYearLayout).setOnClickListener(null);
    source.findViewById(R.id.yearButton).setOnClickListener(null);
    source.findViewById(R.id.yearNotButton).setOnClickListener(null);
    source.findViewById(R.id.nameButton).setOnClickListener(null);
    source.findViewById(R.id.nameNotButton).setOnClickListener(null);
    source.findViewById(R.id.startInspectionButton).setOnClickListener(null);
    source.findViewById(R.id.startInspectionNotButton).setOnClickListener(null);
    source.findViewById(R.id.finishInspectionButton).setOnClickListener(null);
    source.findViewById(R.id.finishInspectionNotButton).setOnClickListener(null);
    source.findViewById(R.id.brandLayout).setOnClickListener(null);
    source.findViewById(R.id.personLayout).setOnClickListener(null);
    source.findViewById(R.id.startInspectionDataLayout).setOnClickListener(null);
    source.findViewById(R.id.finishInspectionDataLayout).setOnClickListener(null);
    // Removing the apply listener last completes the set. After this no view in source holds a
    // listener that refers to the fragment.
    source.findViewById(R.id.applyLayout).setOnClickListener(null);
    // Nulling source drops the last reference to the view tree.
    source = null;
  }
}
