/*
 * Supplies a FilterFragment with its FilterPresenter: the constructor or create stores the
 * provider, and injectMembers pulls one presenter from it and writes it into the fragment's
 * presenter field.
 */
package ru.bradavik.asko.ui.fragments;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.presenter.FilterPresenter;

public final class FilterFragmentMembersInjector implements MembersInjector<FilterFragment> {
    private final Provider<FilterPresenter> presenterProvider;

    public FilterFragmentMembersInjector(Provider<FilterPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FilterFragment> create(Provider<FilterPresenter> presenterProvider) {
        return new FilterFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FilterFragment instance) {
        // The guard comes first, so a null fragment fails with NullPointerException and the
        // provider is never asked.
        if (instance != null) {
            instance.presenter = this.presenterProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
