/*
 * Binds a TechnicalSupportFragment to its layout. Five views are looked up and stored, one checked
 * text view is both stored and made clickable, and two more views only receive click listeners.
 * Each click is forwarded to a fragment method through a debouncing listener, which ignores rapid
 * repeats.
 */
package ru.bradavik.asko.ui.fragments;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

public final class TechnicalSupportFragment_ViewBinding implements Unbinder {
    public TechnicalSupportFragment_ViewBinding(final TechnicalSupportFragment target, View source) {
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
        // errorLayout is read from the emptyLayout id as a plain View with no type check, so any
        // view type is accepted there.
        target.errorLayout = Utils.findRequiredView(source, R.id.emptyLayout, "field 'errorLayout'");
        target.errorTitleText = Utils.findRequiredViewAsType(source, R.id.errorTitleText, "field 'errorTitleText'", TextView.class);
        target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
        target.inputText = Utils.findRequiredViewAsType(source, R.id.inputText, "field 'inputText'", EditText.class);
        // castView requires this view to be a CheckedTextView and throws IllegalStateException
        // otherwise.
        View view = Utils.findRequiredView(source, R.id.catchScreenshotCheckedTextView, "field 'catchScreenshotCheckBox' and method 'onCatchScreenshotCheckedTextViewClick'");
        target.catchScreenshotCheckBox = Utils.castView(view, R.id.catchScreenshotCheckedTextView, "field 'catchScreenshotCheckBox'", CheckedTextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCatchScreenshotCheckedTextViewClick();
            }
        });
        // sendLogButton and repeatLayout are not stored in fields; only their listeners reference
        // the fragment.
        Utils.findRequiredView(source, R.id.sendLogButton, "method 'onSendLogButtonClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSendLogButtonClick();
            }
        });
        Utils.findRequiredView(source, R.id.repeatLayout, "method 'onRepeatClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRepeatClick();
            }
        });
    }

    public void unbind() {
    }
}
