/*
 * Wires an AddFileView to its inflated layout: each required child is found by id in source, cast
 * to its declared type and stored in the target's field, and the two buttons get click handlers
 * that call back into the target. All binding happens in the constructor, and a missing or wrongly
 * typed view throws there.
 */
package ru.bradavik.asko.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

/**
 * Class AddFileView_ViewBinding.
 */
public final class AddFileView_ViewBinding implements Unbinder {

    /**
     * Instantiates a new Add file view view binding.
     *
     * @param target the target
     * @param source the source
     */
    public AddFileView_ViewBinding(final AddFileView target, final View source) {
        View view = Utils.findRequiredView(source, R.id.addPhotoButton, "field 'addPhotoButton' and method 'onTakePhotoClick'");
        target.addPhotoButton = Utils.castView(view, R.id.addPhotoButton, "field 'addPhotoButton'", Button.class);
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap does not run onTakePhotoClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTakePhotoClick();
            }
        });
        target.deleteLayout = Utils.findRequiredViewAsType(source, R.id.deleteLayout, "field 'deleteLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.deleteButton, "field 'deleteButton' and method 'onDeleteClick'");
        target.deleteButton = Utils.castView(view, R.id.deleteButton, "field 'deleteButton'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDeleteClick();
            }
        });
    }

    @Override
    public void unbind() {

    }

}
