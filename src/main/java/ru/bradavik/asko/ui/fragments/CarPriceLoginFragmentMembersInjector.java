/*
 * Sets a CarPriceLoginFragment's presenter field to a LoginPresenter2 taken from the provider
 * passed to the constructor or to create, which builds the same object. Lookup is deferred until
 * injection.
 */
package ru.bradavik.asko.ui.fragments;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.presenter.LoginPresenter2;

public final class CarPriceLoginFragmentMembersInjector implements MembersInjector<CarPriceLoginFragment> {
    private final Provider<LoginPresenter2> presenterProvider;

    public CarPriceLoginFragmentMembersInjector(Provider<LoginPresenter2> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CarPriceLoginFragment> create(Provider<LoginPresenter2> presenterProvider) {
        return new CarPriceLoginFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CarPriceLoginFragment instance) {
        // A null target throws NullPointerException; otherwise exactly one get() call is made per
        // injection.
        if (instance != null) {
            instance.presenter = this.presenterProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
