/*
 * Gives a NewInspectionDynamicFragment its NewInspectionPresenter. The provider passed to the
 * constructor, or to create, which only wraps the constructor, is stored and asked for a presenter
 * each time injectMembers runs.
 */
package ru.bradavik.asko.ui.fragments;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.presenter.NewInspectionPresenter;

public final class NewInspectionDynamicFragmentMembersInjector implements MembersInjector<NewInspectionDynamicFragment> {
    private final Provider<NewInspectionPresenter> presenterProvider;

    public NewInspectionDynamicFragmentMembersInjector(Provider<NewInspectionPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<NewInspectionDynamicFragment> create(Provider<NewInspectionPresenter> presenterProvider) {
        return new NewInspectionDynamicFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(NewInspectionDynamicFragment instance) {
        // A null fragment is refused with NullPointerException, and nothing is assigned in that
        // case.
        if (instance != null) {
            instance.presenter = this.presenterProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
