/*
 * Wires the two login-choice layouts of a SberIdLoginFragment to onAppLoginClick and
 * onSberLoginClick; both views are required, neither is stored, and unbind has nothing to undo.
 */
package ru.bradavik.asko.ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

public final class SberIdLoginFragment_ViewBinding implements Unbinder {
    public SberIdLoginFragment_ViewBinding(final SberIdLoginFragment target, View source) {
        // The debouncing listener swallows a quick second tap, so one double tap does not run a
        // login handler twice.
        Utils.findRequiredView(source, R.id.appLoginLayout, "method 'onAppLoginClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               target.onAppLoginClick();
            }
        });
        Utils.findRequiredView(source, R.id.sberLoginLayout, "method 'onSberLoginClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               target.onSberLoginClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
