/*
 * Hands a SberAuthPresenter to a SberIdLoginFragment through its presenter field, taking it from
 * the provider that the constructor or create stores. The presenter is requested only at
 * injection, not when the injector is built.
 */
package ru.bradavik.asko.ui.fragments;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.presenter.SberAuthPresenter;

public final class SberIdLoginFragmentMembersInjector implements MembersInjector<SberIdLoginFragment> {
    private final Provider<SberAuthPresenter> presenterProvider;

    public SberIdLoginFragmentMembersInjector(Provider<SberAuthPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SberIdLoginFragment> create(Provider<SberAuthPresenter> presenterProvider) {
        return new SberIdLoginFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SberIdLoginFragment instance) {
        // Null is rejected with NullPointerException; any other fragment gets exactly one get()
        // result written to presenter.
        if (instance != null) {
            instance.presenter = this.presenterProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
