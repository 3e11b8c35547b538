/*
 * Sets the presenter field of a NewInspectionServiceFragment to a NewInspectionPresenter4 drawn
 * from the stored provider. Nothing is resolved when the injector is built; each injectMembers
 * call performs one get().
 */
package ru.bradavik.asko.ui.fragments;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.presenter.NewInspectionPresenter4;

public final class NewInspectionServiceFragmentMembersInjector implements MembersInjector<NewInspectionServiceFragment> {
    private final Provider<NewInspectionPresenter4> presenterProvider;

    public NewInspectionServiceFragmentMembersInjector(Provider<NewInspectionPresenter4> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<NewInspectionServiceFragment> create(Provider<NewInspectionPresenter4> presenterProvider) {
        return new NewInspectionServiceFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(NewInspectionServiceFragment instance) {
        // Passing null ends in NullPointerException; for a real fragment the field is overwritten
        // even if it already held a presenter.
        if (instance != null) {
            instance.presenter = this.presenterProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
