/*
 * Binds SelectCarDataActivity's toolbar, search field and list to its fields, and routes clicks on
 * the save layout to onSaveClick through a debounced listener. Instead of keeping the root view,
 * the binding keeps the save view in view0, so unbind can detach its listener directly. unbind
 * throws if called twice.
 */
package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

public final class SelectCarDataActivity_ViewBinding implements Unbinder {
    private SelectCarDataActivity target;
    /**
     * Holds the save layout from construction until unbind, and is the only reference the binding
     * keeps into the view hierarchy.
     */
    private View view0;

    public SelectCarDataActivity_ViewBinding(final SelectCarDataActivity target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.saveLayout, "method 'onSaveClick'");
        view0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onSaveClick();
            }

        });
    }

    @Override
    public void unbind() {
        SelectCarDataActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolbar = null;
        target.searchEditText = null;
        target.recyclerView = null;
        // Clearing the listener drops its hold on target, and nulling view0 leaves the binding
        // holding no view.
        view0.setOnClickListener(null);
        view0 = null;
    }
}
