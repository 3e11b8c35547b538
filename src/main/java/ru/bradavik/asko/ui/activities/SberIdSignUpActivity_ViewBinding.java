/*
 * Connects SberIdSignUpActivity to its sign-up form. The toolbar and the phone, last, first and
 * middle name EditTexts are filled from the root view, and the next layout gets a debounced click
 * listener calling onNextClick. unbind nulls the five fields, clears that listener by id, and
 * throws on a second call.
 */
package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

public final class SberIdSignUpActivity_ViewBinding implements Unbinder {

    public SberIdSignUpActivity_ViewBinding(final SberIdSignUpActivity target, View source) {
        this.target = target;
        this.source = source;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // All four inputs are required. If any of these ids is missing, or holds something other
        // than an EditText, binding throws before the activity sees any field.
        target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", EditText.class);
        target.lastNameEdit = Utils.findRequiredViewAsType(source, R.id.lastNameEdit, "field 'lastNameEdit'", EditText.class);
        target.firstNameEdit = Utils.findRequiredViewAsType(source, R.id.firstNameEdit, "field 'firstNameEdit'", EditText.class);
        target.middleNameEdit = Utils.findRequiredViewAsType(source, R.id.middleNameEdit, "field 'middleNameEdit'", EditText.class);
        View view;
        // The next layout is bound only for its click and has no field, which is why unbind finds
        // it by id.
        view = Utils.findRequiredView(source, R.id.nextLayout, "method 'onNextClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onNextClick();
            }

        });
    }

  private SberIdSignUpActivity target;
  private View source;

  @Override
  public void unbind() {
    SberIdSignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mToolbar = null;
    target.phoneEdit = null;
    target.lastNameEdit = null;
    target.firstNameEdit = null;
    target.middleNameEdit = null;
    source.findViewById(R.id.nextLayout).setOnClickListener(null);
    source = null;
  }
}
