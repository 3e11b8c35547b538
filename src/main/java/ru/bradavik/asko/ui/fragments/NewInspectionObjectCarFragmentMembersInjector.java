/*
 * Puts a NewInspectionPresenter2 into the presenter field of a NewInspectionObjectCarFragment. The
 * stored provider is resolved lazily: construction does not call get(), and each injection calls
 * it once.
 */
package ru.bradavik.asko.ui.fragments;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.presenter.NewInspectionPresenter2;

public final class NewInspectionObjectCarFragmentMembersInjector implements MembersInjector<NewInspectionObjectCarFragment> {
    private final Provider<NewInspectionPresenter2> presenterProvider;

    public NewInspectionObjectCarFragmentMembersInjector(Provider<NewInspectionPresenter2> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<NewInspectionObjectCarFragment> create(Provider<NewInspectionPresenter2> presenterProvider) {
        return new NewInspectionObjectCarFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(NewInspectionObjectCarFragment instance) {
        // Without this check the assignment below would still fail on null; the explicit throw
        // gives a fixed, descriptive message instead.
        if (instance != null) {
            instance.presenter = this.presenterProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
