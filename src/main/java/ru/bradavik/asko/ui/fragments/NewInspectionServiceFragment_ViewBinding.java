/*
 * Binds a NewInspectionServiceFragment's search box, its selection inputs and their layouts, and
 * routes clicks on the company, insurance-type and service inputs and on the continue layout to
 * separate handlers. All ids are required; the binding holds no references, and its unbind is
 * empty.
 */
package ru.bradavik.asko.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

public final class NewInspectionServiceFragment_ViewBinding implements Unbinder {
    public NewInspectionServiceFragment_ViewBinding(final NewInspectionServiceFragment target, View source) {
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", EditText.class);
        target.companyLayout = Utils.findRequiredView(source, R.id.companyLayout, "field 'companyLayout'");
        // The company, insurance-type and service inputs are EditText views used as click targets:
        // each found view is cast into its field and given a click listener that calls the
        // matching handler.
        View view = Utils.findRequiredView(source, R.id.companyEdit, "field 'companyEdit' and method 'onCompanyClick'");
        target.companyEdit = Utils.castView(view, R.id.companyEdit, "field 'companyEdit'", EditText.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               target.onCompanyClick();
            }
        });
        // companyLayout and insureTypeLayout are bound as plain View, so only their presence is
        // checked, not their class; serviceEdit has no matching layout field.
        target.insureTypeLayout = Utils.findRequiredView(source, R.id.insureTypeLayout, "field 'insureTypeLayout'");
        View view1 = Utils.findRequiredView(source, R.id.insureTypeEdit, "field 'insureTypeEdit' and method 'onInsureTypeClick'");
        target.insureTypeEdit = Utils.castView(view1, R.id.insureTypeEdit, "field 'insureTypeEdit'", EditText.class);
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               target.onInsureTypeClick();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.serviceEdit, "field 'serviceEdit' and method 'onServiceClick'");
        target.serviceEdit = Utils.castView(view2, R.id.serviceEdit, "field 'serviceEdit'", EditText.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               target.onServiceClick();
            }
        });
        // continueLayout is both stored on the fragment and wired to onContinueClick through that
        // field.
        target.continueLayout = Utils.findRequiredView(source, R.id.continueLayout, "field 'continueLayout' and method 'onContinueClick'");
        target.continueLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               target.onContinueClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
