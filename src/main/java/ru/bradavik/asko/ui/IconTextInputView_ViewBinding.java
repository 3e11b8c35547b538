/*
 * Binds an IconTextInputView to its layout: five required children are looked up by id in source
 * and stored in the target's fields, with no click handlers. A missing id or a view of the wrong
 * type makes the constructor throw, so the layout must provide all of them.
 */
package ru.bradavik.asko.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

/**
 * Class IconTextInputView_ViewBinding.
 */
public final class IconTextInputView_ViewBinding implements Unbinder {

    /**
     * Instantiates a new Icon text input view view binding.
     *
     * @param target the target
     * @param source the source
     */
    public IconTextInputView_ViewBinding(IconTextInputView target, View source) {
        target.titleText = Utils.findRequiredViewAsType(source, R.id.iconTextInputTitle, "field 'titleText'", TextView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.iconTextInputEditText, "field 'editText'", EditText.class);
        target.iconImage = Utils.findRequiredViewAsType(source, R.id.iconTextInputIcon, "field 'iconImage'", ImageView.class);
        // bottomLineView is found without a type cast, so any View subclass with this id is
        // accepted.
        target.bottomLineView = Utils.findRequiredView(source, R.id.iconTextInputBottomLineView, "field 'bottomLineView'");
        target.iconTextInputErrorText = Utils.findRequiredViewAsType(source, R.id.iconTextInputErrorText,
                "field 'iconTextInputErrorText'", TextView.class);
    }

    @Override
    public void unbind() {

    }

}
