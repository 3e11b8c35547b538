/*
 * Injects a NavigationFragment's navigationPresenter with a StartupPresenter3 and its
 * resourceProvider with a LocalizedStrings, drawing each from a provider stored at construction.
 * routerProvider is the source of the LocalizedStrings value; neither provider is called until
 * injectMembers runs.
 */
package ru.bradavik.asko.ui.fragments;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.inspection.LocalizedStrings;
import ru.bradavik.asko.presenter.StartupPresenter3;

public final class NavigationFragmentMembersInjector implements MembersInjector<NavigationFragment> {
    private final Provider<StartupPresenter3> presenterProvider;
    private final Provider<LocalizedStrings> routerProvider;

    public NavigationFragmentMembersInjector(Provider<StartupPresenter3> presenterProvider, Provider<LocalizedStrings> routerProvider) {
        this.presenterProvider = presenterProvider;
        this.routerProvider = routerProvider;
    }

    public static MembersInjector<NavigationFragment> create(Provider<StartupPresenter3> presenterProvider, Provider<LocalizedStrings> routerProvider) {
        return new NavigationFragmentMembersInjector(presenterProvider, routerProvider);
    }

    @Override
    public void injectMembers(NavigationFragment instance) {
        // Rejects null with NullPointerException; otherwise the presenter is assigned first and
        // the strings second, each from its own get() call.
        if (instance != null) {
            instance.navigationPresenter = this.presenterProvider.get();
            instance.resourceProvider = this.routerProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
