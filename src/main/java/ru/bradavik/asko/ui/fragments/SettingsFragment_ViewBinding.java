/*
 * Looks up a SettingsFragment's views in the source view, stores them in the fragment's fields and
 * attaches listeners that forward clicks and check changes to fragment methods. All of this
 * happens in the constructor, so the layout must already be inflated. The required lookups throw
 * IllegalStateException, naming the quoted description, if an id is missing or a view has the
 * wrong type.
 */
package ru.bradavik.asko.ui.fragments;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

public final class SettingsFragment_ViewBinding implements Unbinder {
    /**
     * target is final so the anonymous listeners can call back into it.
     */
    public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.radioGroupGallery = Utils.findRequiredViewAsType(source, R.id.radioGroupGallery, "field 'radioGroupGallery'", RadioGroup.class);
        target.radioGroupLanguage = Utils.findRequiredViewAsType(source, R.id.radioGroupLanguage, "field 'radioGroupLanguage'", RadioGroup.class);
        // The view is fetched once and used twice: castView fills the field and the same object
        // receives the click listener.
        View view = Utils.findRequiredView(source, R.id.buttonOpenGallery, "field 'buttonOpenGallery' and method 'onOpenGalleryClick'");
        target.buttonOpenGallery = Utils.castView(view, R.id.buttonOpenGallery, "field 'buttonOpenGallery'", LinearLayout.class);
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // triggers onOpenGalleryClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOpenGalleryClick();
            }
        });
        target.languageCard = Utils.findRequiredViewAsType(source, R.id.language_card, "field 'languageCard'", CardView.class);
        // view is reused for the apply layout; the gallery listener above does not read this
        // variable, so reassigning it changes nothing there.
        view = Utils.findRequiredView(source, R.id.applyLayout, "field 'applyLayout' and method 'onApplyClick'");
        target.applyLayout = Utils.castView(view, R.id.applyLayout, "field 'applyLayout'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onApplyClick();
            }
        });
        ((CompoundButton) Utils.findRequiredView(source, R.id.saveRadioButton, "method 'onRadioButtonCheckChanged'")).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // All four compound buttons route to this same method and pass themselves as
                // buttonView, so the fragment must tell them apart by that argument; none of the
                // four is kept in a field.
                target.onRadioButtonCheckChanged(buttonView, isChecked);
            }
        });
        ((CompoundButton) Utils.findRequiredView(source, R.id.dontSaveRadioButton, "method 'onRadioButtonCheckChanged'")).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onRadioButtonCheckChanged(buttonView, isChecked);
            }
        });
        ((CompoundButton) Utils.findRequiredView(source, R.id.connectionAllRadioButton, "method 'onRadioButtonCheckChanged'")).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onRadioButtonCheckChanged(buttonView, isChecked);
            }
        });
        ((CompoundButton) Utils.findRequiredView(source, R.id.wifiConnectionAllRadioButton, "method 'onRadioButtonCheckChanged'")).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onRadioButtonCheckChanged(buttonView, isChecked);
            }
        });
    }

    /**
     * Releases nothing: the fields and listeners set by the constructor stay in place after this
     * call.
     */
    public void unbind() {
    }
}
