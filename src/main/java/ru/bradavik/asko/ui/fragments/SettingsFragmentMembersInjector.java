/*
 * Supplies a SettingsFragment with a StartupPresenter through the presenter field; the provider is
 * stored by the constructor or create and queried once per injectMembers call.
 */
package ru.bradavik.asko.ui.fragments;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.presenter.StartupPresenter;

public final class SettingsFragmentMembersInjector implements MembersInjector<SettingsFragment> {
    private final Provider<StartupPresenter> presenterProvider;

    public SettingsFragmentMembersInjector(Provider<StartupPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SettingsFragment> create(Provider<StartupPresenter> presenterProvider) {
        return new SettingsFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SettingsFragment instance) {
        // A null fragment is refused with NullPointerException, so no presenter is requested for
        // it.
        if (instance != null) {
            instance.presenter = this.presenterProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
