/*
 * Injects an InspectionSendPresenter into the presenter field of a NewInspectionPhotoFragment. The
 * static create method and the public constructor build identical injectors that hold the provider
 * and call it only inside injectMembers.
 */
package ru.bradavik.asko.ui.fragments;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.presenter.InspectionSendPresenter;

public final class NewInspectionPhotoFragmentMembersInjector implements MembersInjector<NewInspectionPhotoFragment> {
    private final Provider<InspectionSendPresenter> presenterProvider;

    public NewInspectionPhotoFragmentMembersInjector(Provider<InspectionSendPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<NewInspectionPhotoFragment> create(Provider<InspectionSendPresenter> presenterProvider) {
        return new NewInspectionPhotoFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(NewInspectionPhotoFragment instance) {
        // The null check comes first, so a NullPointerException is thrown before get() would be
        // called.
        if (instance != null) {
            instance.presenter = this.presenterProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
