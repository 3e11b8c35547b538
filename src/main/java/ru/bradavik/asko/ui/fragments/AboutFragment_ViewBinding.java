/*
 * Connects an AboutFragment to its inflated layout: the constructor stores the version text view
 * in the fragment and makes two views call the fragment's click handler, and unbind undoes both.
 * The constructor needs a source view that contains all three ids. Unbind may run only once.
 */
package ru.bradavik.asko.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

public final class AboutFragment_ViewBinding implements Unbinder {
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;
    this.source = source;
    // If the id is missing or the view is not a TextView, the lookup fails with an
    // IllegalStateException whose message includes the quoted description.
    target.versionText = Utils.findRequiredViewAsType(source, R.id.versionText, "field 'versionText'", TextView.class);
    Utils.findRequiredView(source, R.id.siteText, "method 'onSiteTextClick'").setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onSiteTextClick();
          }
        }
        );
    // Both siteText and errorText lead to the same handler, onSiteTextClick.
    Utils.findRequiredView(source, R.id.errorText, "method 'onSiteTextClick'").setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onSiteTextClick();
          }
        }
        );
  }

  private AboutFragment target;
  private View source;

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    // The reference is cleared before anything else, so a second unbind call reaches this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.versionText = null;
    // Clearing the listeners drops the anonymous listeners, which hold the final target reference,
    // so the views no longer keep the fragment reachable.
    source.findViewById(R.id.siteText).setOnClickListener(null);
    source.findViewById(R.id.errorText).setOnClickListener(null);
    source = null;
  }
}
