/*
 * Wires a NavigationFragment to its drawer layout. The toolbar, drawer, navigation view, menu
 * labels and clickable menu rows are looked up in the given root view and stored in the fragment's
 * fields, and each row's click is forwarded to its own handler method. All lookups are required,
 * so the constructor throws at the first id that is missing or has a view of the wrong class, and
 * the fields after it stay unassigned. The binding keeps no reference to the fragment or to the
 * views, and unbind does nothing, so fields and listeners stay in place for as long as the views
 * live.
 */
package ru.bradavik.asko.ui.fragments;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

public final class NavigationFragment_ViewBinding implements Unbinder {
    public NavigationFragment_ViewBinding(final NavigationFragment target, View source) {
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
        // Rows that the fragment also reads are stored on it first, and then get their listener
        // through that field; the listener calls the handler on the fragment captured by the
        // constructor.
        target.userProfileLayout = Utils.findRequiredView(source, R.id.userProfileLayout, "field 'userProfileLayout' and method 'onUserProfileLayoutClick'");
        // DebouncingOnClickListener ignores a tap that arrives right after another, so a quick
        // double tap runs a menu handler once.
        target.userProfileLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               target.onUserProfileLayoutClick();
            }
        });
        target.callToSKLayout = Utils.findRequiredView(source, R.id.callToSKLayout, "field 'callToSKLayout' and method 'onCallToSKClick'");
        target.callToSKLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               target.onCallToSKClick();
            }
        });
        // Labels are bound as TextView, so a view of another class at one of these ids makes the
        // lookup throw.
        target.callToSKText = Utils.findRequiredViewAsType(source, R.id.callToSKText, "field 'callToSKText'", TextView.class);
        target.termsLayout = Utils.findRequiredView(source, R.id.termsLayout, "field 'termsLayout' and method 'onTermsClick'");
        target.termsLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               target.onTermsClick();
            }
        });
        target.termsText = Utils.findRequiredViewAsType(source, R.id.termsText, "field 'termsText'", TextView.class);
        target.companyInfoLayout = Utils.findRequiredView(source, R.id.companyInfoLayout, "field 'companyInfoLayout' and method 'onCompanyInfoClick'");
        target.companyInfoLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               target.onCompanyInfoClick();
            }
        });
        target.companyInfoText = Utils.findRequiredViewAsType(source, R.id.companyInfoText, "field 'companyInfoText'", TextView.class);
        target.myInspectionText = Utils.findRequiredViewAsType(source, R.id.myInspectionText, "field 'myInspectionText'", TextView.class);
        target.settingsText = Utils.findRequiredViewAsType(source, R.id.settingsText, "field 'settingsText'", TextView.class);
        target.aboutText = Utils.findRequiredViewAsType(source, R.id.aboutText, "field 'aboutText'", TextView.class);
        target.techSupportText = Utils.findRequiredViewAsType(source, R.id.techSupportText, "field 'techSupportText'", TextView.class);
        target.exitText = Utils.findRequiredViewAsType(source, R.id.exitText, "field 'exitText'", TextView.class);
        // These six rows are needed only for their clicks. Each found view gets its listener
        // directly and is not kept anywhere, so nothing in this binding can detach it later.
        Utils.findRequiredView(source, R.id.myInspectionLayout, "method 'onMyInspectionLayoutClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               target.onMyInspectionLayoutClick();
            }
        });
        Utils.findRequiredView(source, R.id.ruleLayout, "method 'onRuleLayoutClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               target.onRuleLayoutClick();
            }
        });
        Utils.findRequiredView(source, R.id.settingsLayout, "method 'onSettingsLayoutClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               target.onSettingsLayoutClick();
            }
        });
        Utils.findRequiredView(source, R.id.aboutLayout, "method 'onAboutLayoutClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               target.onAboutLayoutClick();
            }
        });
        Utils.findRequiredView(source, R.id.supportLayout, "method 'onSupportLayoutClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               target.onSupportLayoutClick();
            }
        });
        Utils.findRequiredView(source, R.id.exitLayout, "method 'onExitLayoutClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               target.onExitLayoutClick();
            }
        });
    }

    /**
     * With no stored references, unbind has nothing to clear.
     */
    @Override
    public void unbind() {
    }
}
