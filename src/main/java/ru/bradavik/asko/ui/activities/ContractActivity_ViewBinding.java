/*
 * Binds the contract screen of a ContractActivity: its toolbar, loading, error and scroll
 * containers, input fields, date texts, recycler lists and the image buttons that change dates.
 * Three pairs of buttons share one handler per pair, so the contract date, period start and period
 * end can each be changed from either its set button or its edit button. repeatLayout and
 * saveLayout get handlers but no fields. The constructor throws IllegalStateException at the first
 * id that is missing or has the wrong type, and fields bound before that point stay set. unbind()
 * nulls all twenty-one fields, detaches the eight click listeners by id, and may run only once.
 */
package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import ru.calcul.osmotr.sber.R;
import ru.bradavik.asko.ui.EditInputField;

public final class ContractActivity_ViewBinding implements Unbinder {
  /**
   * target is final so the eight anonymous listeners can capture it.
   */
  public ContractActivity_ViewBinding(final ContractActivity target, View source) {
    this.target = target;
    this.source = source;
    View view;
    target.mToolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // loadingErrorLayout, progressBar and scrollView are stored as plain Views with no type check,
    // so progressBar is not required to be a ProgressBar.
    target.loadingErrorLayout = butterknife.internal.Utils.findRequiredView(source, R.id.loading_error_layout, "field 'loadingErrorLayout'");
    target.progressBar = butterknife.internal.Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.scrollView = butterknife.internal.Utils.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.titleText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    // contractNumberField, contractTextField and serialPolicyField are each cast to
    // EditInputField, and the cast fails if another view type sits at that id.
    target.contractNumberField = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.contractNumberField, "field 'contractNumberField'", EditInputField.class);
    target.contractTextField = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.contractTextField, "field 'contractTextField'", EditInputField.class);
    target.serialPolicyLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.serialPolicyLayout, "field 'serialPolicyLayout'", LinearLayout.class);
    target.serialPolicyField = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.serialPolicyField, "field 'serialPolicyField'", EditInputField.class);
    target.contractDateText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.contractDateText, "field 'contractDateText'", TextView.class);
    // Each date button is found as a View, then cast to ImageButton for its field, so the listener
    // and the field share one reference.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.contractDateEditButton, "field 'contractDateEditButton' and method 'onContractDateClick'");
    target.contractDateEditButton = butterknife.internal.Utils.castView(view, R.id.contractDateEditButton, "field 'contractDateEditButton'", ImageButton.class);
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContractDateClick();
      }
    });
    // The set button calls the same onContractDateClick() as the edit button above, so the handler
    // cannot tell which of the two was pressed.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.contractDateSetButton, "field 'contractDateSetButton' and method 'onContractDateClick'");
    target.contractDateSetButton = butterknife.internal.Utils.castView(view, R.id.contractDateSetButton, "field 'contractDateSetButton'", ImageButton.class);
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContractDateClick();
      }
    });
    target.statusTitleText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.statusTitleText, "field 'statusTitleText'", TextView.class);
    target.statusRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.statusRecyclerView, "field 'statusRecyclerView'", RecyclerView.class);
    target.paymentRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.paymentRecyclerView, "field 'paymentRecyclerView'", RecyclerView.class);
    target.periodStartText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.periodStartText, "field 'periodStartText'", TextView.class);
    // periodStartSetButton and periodStartEditButton both lead to onPeriodStartClick(); swapping
    // their order here changes only which lookup fails first.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.periodStartSetButton, "field 'periodStartSetButton' and method 'onPeriodStartClick'");
    target.periodStartSetButton = butterknife.internal.Utils.castView(view, R.id.periodStartSetButton, "field 'periodStartSetButton'", ImageButton.class);
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPeriodStartClick();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.periodStartEditButton, "field 'periodStartEditButton' and method 'onPeriodStartClick'");
    target.periodStartEditButton = butterknife.internal.Utils.castView(view, R.id.periodStartEditButton, "field 'periodStartEditButton'", ImageButton.class);
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPeriodStartClick();
      }
    });
    target.periodEndText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.periodEndText, "field 'periodEndText'", TextView.class);
    // Both period-end buttons likewise go to onPeriodEndClick().
    view = butterknife.internal.Utils.findRequiredView(source, R.id.periodEndSetButton, "field 'periodEndSetButton' and method 'onPeriodEndClick'");
    target.periodEndSetButton = butterknife.internal.Utils.castView(view, R.id.periodEndSetButton, "field 'periodEndSetButton'", ImageButton.class);
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPeriodEndClick();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.periodEndEditButton, "field 'periodEndEditButton' and method 'onPeriodEndClick'");
    target.periodEndEditButton = butterknife.internal.Utils.castView(view, R.id.periodEndEditButton, "field 'periodEndEditButton'", ImageButton.class);
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPeriodEndClick();
      }
    });
    // repeatLayout and saveLayout carry handlers but no fields, so unbind() can reach them only
    // through source.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.repeatLayout, "method 'onRepeatClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRepeatClick();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.saveLayout, "method 'onSaveClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClick();
      }
    });
  }

  /**
   * Non-null from construction until unbind(); its null state is what rejects a second unbind().
   */
  private ContractActivity target;
  private View source;

  @Override
  public void unbind() {
    ContractActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mToolbar = null;
    target.loadingErrorLayout = null;
    target.progressBar = null;
    target.scrollView = null;
    target.titleText = null;
    target.contractNumberField = null;
    target.contractTextField = null;
    target.serialPolicyLayout = null;
    target.serialPolicyField = null;
    target.contractDateText = null;
    target.contractDateEditButton = null;
    target.contractDateSetButton = null;
    target.statusTitleText = null;
    target.statusRecyclerView = null;
    target.paymentRecyclerView = null;
    target.periodStartText = null;
    target.periodStartSetButton = null;
    target.periodStartEditButton = null;
    target.periodEndText = null;
    target.periodEndSetButton = null;
    target.periodEndEditButton = null;
    // Listeners are removed only after the fields are nulled, and each id is looked up again under
    // source, which must still contain all eight views. The fields cannot be used for this because
    // they were just cleared, and two of these views never had a field.
    source.findViewById(R.id.contractDateEditButton).setOnClickListener(null);
    source.findViewById(R.id.contractDateSetButton).setOnClickListener(null);
    source.findViewById(R.id.periodStartSetButton).setOnClickListener(null);
    source.findViewById(R.id.periodStartEditButton).setOnClickListener(null);
    source.findViewById(R.id.periodEndSetButton).setOnClickListener(null);
    source.findViewById(R.id.periodEndEditButton).setOnClickListener(null);
    source.findViewById(R.id.repeatLayout).setOnClickListener(null);
    source.findViewById(R.id.saveLayout).setOnClickListener(null);
    // Clearing source drops the last reference this binding holds to the view tree.
    source = null;
  }
}
