package ru.bradavik.asko.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a;
import butterknife.a.c_2;

import ru.calcul.osmotr.sber.R;

public final class InstructionResultActivity_ViewBinding implements Unbinder {
    public InstructionResultActivity_ViewBinding(final InstructionResultActivity target, View source) {
        // The image id is bound both to the imageView field and to onImageClick. The field name
        // differs from the id, so the quoted name follows the field, not the id.
        View view = c_2.d(source, R.id.image, "field 'imageView' and method 'onImageClick'");
        target.imageView = c_2.a(view, R.id.image, "field 'imageView'", ImageView.class);
        view.setOnClickListener(new a() {
            @Override
            public void a(View arg0) {
                target.onImageClick();
            }
        });
        target.titleText = c_2.e(source, R.id.titleText, "field 'titleText'", TextView.class);
        target.instructionText = c_2.e(source, R.id.instructionText, "field 'instructionText'", TextView.class);
        target.timerLayout = c_2.e(source, R.id.timerLayout, "field 'timerLayout'", LinearLayout.class);
        target.remainTimeText = c_2.e(source, R.id.remainTimeText, "field 'remainTimeText'", TextView.class);
        // retakeLayout and okLayout get handlers only. The activity keeps no field for either of
        // them.
        view = c_2.d(source, R.id.retakeLayout, "method 'onRetakeClick'");
        view.setOnClickListener(new a() {
            @Override
            public void a(View arg0) {
                target.onRetakeClick();
            }
        });
        view = c_2.d(source, R.id.okLayout, "method 'onOkClick'");
        view.setOnClickListener(new a() {
            @Override
            public void a(View arg0) {
                target.onOkClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
