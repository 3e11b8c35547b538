/*
 * Binds ProcessResultActivity's toolbar, RecyclerView and progress bar. There are no click
 * handlers, and a missing id or wrong view type makes the constructor throw an
 * IllegalStateException naming the field.
 */
package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

public final class ProcessResultActivity_ViewBinding implements Unbinder {
    public ProcessResultActivity_ViewBinding(ProcessResultActivity target, View source) {
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
    }
}
