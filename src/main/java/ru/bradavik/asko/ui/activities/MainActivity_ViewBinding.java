/*
 * Binds MainActivity's frameLayout field to the view with id R.id.container, and throws an
 * IllegalStateException if source has no such view or it is not a FrameLayout.
 */
package ru.bradavik.asko.ui.activities;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

public final class MainActivity_ViewBinding implements Unbinder {
    public MainActivity_ViewBinding(MainActivity target, View source) {
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
