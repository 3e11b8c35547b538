/*
 * Assigns a NewInspectionPresenter3, obtained from the provider given at construction, to a
 * NewInspectionPersonFragment's presenter field. Whether repeated injections share one presenter
 * depends on the provider, since get() is called anew each time.
 */
package ru.bradavik.asko.ui.fragments;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.presenter.NewInspectionPresenter3;

public final class NewInspectionPersonFragmentMembersInjector implements MembersInjector<NewInspectionPersonFragment> {
    private final Provider<NewInspectionPresenter3> presenterProvider;

    public NewInspectionPersonFragmentMembersInjector(Provider<NewInspectionPresenter3> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<NewInspectionPersonFragment> create(Provider<NewInspectionPresenter3> presenterProvider) {
        return new NewInspectionPersonFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(NewInspectionPersonFragment instance) {
        // A null fragment causes a NullPointerException with a fixed message and no provider call.
        if (instance != null) {
            instance.presenter = this.presenterProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
