/*
 * Binds an EditInputField to its layout by finding required children by id, storing them in the
 * target's fields and attaching click handlers. Both editButton and setButton route to onEditClick
 * and applyButton routes to onApplyClick, while lockButton and the two text views are only stored,
 * with no listener.
 */
package ru.bradavik.asko.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

/**
 * Class EditInputField_ViewBinding.
 */
public final class EditInputField_ViewBinding implements Unbinder {

    /**
     * Instantiates a new Edit input field view binding.
     *
     * @param target the target
     * @param source the source
     */
    public EditInputField_ViewBinding(final EditInputField target, final View source) {
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        target.descriptionText = Utils.findRequiredViewAsType(source, R.id.descriptionText, "field 'descriptionText'", TextView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
        // findRequiredView throws if editButton is absent. The same View is then cast and given
        // the listener, so the field and the handler always refer to one widget.
        View view = Utils.findRequiredView(source, R.id.editButton, "field 'editButton' and method 'onEditClick'");
        target.editButton = Utils.castView(view, R.id.editButton, "field 'editButton'", ImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditClick();
            }
        });
        // setButton shares onEditClick with editButton, so tapping either widget triggers the same
        // edit action on the target.
        view = Utils.findRequiredView(source, R.id.setButton, "field 'setButton' and method 'onEditClick'");
        target.setButton = Utils.castView(view, R.id.setButton, "field 'setButton'", ImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.applyButton, "field 'applyButton' and method 'onApplyClick'");
        target.applyButton = Utils.castView(view, R.id.applyButton, "field 'applyButton'", ImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onApplyClick();
            }
        });
        // lockButton is looked up and type-checked in one call, and this binding attaches no click
        // handler to it.
        target.lockButton = Utils.findRequiredViewAsType(source, R.id.lockButton, "field 'lockButton'", ImageButton.class);
    }

    @Override
    public void unbind() {

    }

}
