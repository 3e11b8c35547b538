/*
 * Connects a QuickPayoutResultActivity to its inflated layout through ButterKnife's Unbinder
 * contract. The constructor finds each required view under the root view, writes it into the
 * activity's fields, and routes confirm-button clicks to onConfirmButtonClick. The binding keeps
 * the activity and the root view so that unbind can later null those same fields and detach the
 * click listener. unbind may run only once; a second call throws.
 */
package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;
import ru.bradavik.asko.ui.VPButton;

public final class QuickPayoutResultActivity_ViewBinding implements Unbinder {

    public QuickPayoutResultActivity_ViewBinding(final QuickPayoutResultActivity target, View source) {
    this.target = target;
    this.source = source;
        // Each findRequiredView call throws IllegalStateException, naming the quoted field, when
        // the id is absent from source. The AsType variant also throws if the view is not of the
        // given class, so a layout mismatch shows up at bind time rather than as a later null.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.scrollView = Utils.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.refusedView = Utils.findRequiredView(source, R.id.refusedView, "field 'refusedView'");
        target.refusedTitleText = Utils.findRequiredViewAsType(source, R.id.refusedTitleText, "field 'refusedTitleText'", TextView.class);
        target.refusedDescriptionText = Utils.findRequiredViewAsType(source, R.id.refusedDescriptionText, "field 'refusedDescriptionText'", TextView.class);
        target.paidView = Utils.findRequiredView(source, R.id.paidView, "field 'paidView'");
        target.paidValueText = Utils.findRequiredViewAsType(source, R.id.paidValueText, "field 'paidValueText'", TextView.class);
        target.paidTitleText = Utils.findRequiredViewAsType(source, R.id.paidTitleText, "field 'paidTitleText'", TextView.class);
        target.paidDescriptionText = Utils.findRequiredViewAsType(source, R.id.paidDescriptionText, "field 'paidDescriptionText'", TextView.class);
        View view;
        // The confirm button is both a field and a click target, so the view is found once, cast
        // into the field, and that same instance receives the listener.
        view = Utils.findRequiredView(source, R.id.confirmButton, "field 'confirmButton' and method 'onConfirmButtonClick'");
        target.confirmButton = Utils.castView(view, R.id.confirmButton, "field 'confirmButton'", VPButton.class);
        // ButterKnife's DebouncingOnClickListener uses one guard shared by all debounced views and
        // drops clicks until the guard re-enables itself. A quick double tap therefore reaches
        // onConfirmButtonClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onConfirmButtonClick();
            }

        });
    }

  private QuickPayoutResultActivity target;
  private View source;

  @Override
  public void unbind() {
    QuickPayoutResultActivity target = this.target;
    // this.target is nulled before any field is touched, and the rest of the method works on the
    // local copy, so any second call stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mToolbar = null;
    target.scrollView = null;
    target.progressBar = null;
    target.refusedView = null;
    target.refusedTitleText = null;
    target.refusedDescriptionText = null;
    target.paidView = null;
    target.paidValueText = null;
    target.paidTitleText = null;
    target.paidDescriptionText = null;
    target.confirmButton = null;
    // The button is looked up again under the stored root to remove the listener, which holds the
    // activity through target. source is cleared only afterwards because this lookup needs it.
    source.findViewById(R.id.confirmButton).setOnClickListener(null);
    source = null;
  }
}
