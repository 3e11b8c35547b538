/*
 * Binds InstructionResultActivity's image, title, instruction and timer views, and routes clicks
 * on the image, retake and OK areas to onImageClick, onRetakeClick and onOkClick. Every lookup is
 * required, so a layout missing any of these ids makes the constructor throw an
 * IllegalStateException naming the field or method.
 */
package ru.bradavik.asko.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

public final class InstructionResultActivity_ViewBinding implements Unbinder {
    public InstructionResultActivity_ViewBinding(final InstructionResultActivity target, View source) {
        // The image is both a field and a click target, so it is found once and then cast. A view
        // under R.id.image that is not an ImageView fails in castView.
        View view = Utils.findRequiredView(source, R.id.image, "field 'imageView' and method 'onImageClick'");
        target.imageView = Utils.castView(view, R.id.image, "field 'imageView'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onImageClick();
            }
        });
        target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
        target.instructionText = Utils.findRequiredViewAsType(source, R.id.instructionText, "field 'instructionText'", TextView.class);
        target.timerLayout = Utils.findRequiredViewAsType(source, R.id.timerLayout, "field 'timerLayout'", LinearLayout.class);
        target.remainTimeText = Utils.findRequiredViewAsType(source, R.id.remainTimeText, "field 'remainTimeText'", TextView.class);
        // Retake and OK share the debouncing flag with the image click, so two fast taps on
        // different areas within one main-thread pass trigger only the first handler.
        view = Utils.findRequiredView(source, R.id.retakeLayout, "method 'onRetakeClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onRetakeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.okLayout, "method 'onOkClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onOkClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
