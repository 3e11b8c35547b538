/*
 * Wires a LoginFragment with two dependencies: a LoginPresenter3 into presenter and a
 * LocalizedStrings into resourceProvider. Both providers are captured by the constructor or by the
 * equivalent create factory, and are resolved only when injectMembers runs.
 */
package ru.bradavik.asko.ui.fragments;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.inspection.LocalizedStrings;
import ru.bradavik.asko.presenter.LoginPresenter3;

public final class LoginFragmentMembersInjector implements MembersInjector<LoginFragment> {
    private final Provider<LoginPresenter3> presenterProvider;
    private final Provider<LocalizedStrings> routerProvider;

    public LoginFragmentMembersInjector(Provider<LoginPresenter3> presenterProvider, Provider<LocalizedStrings> routerProvider) {
        this.presenterProvider = presenterProvider;
        this.routerProvider = routerProvider;
    }

    public static MembersInjector<LoginFragment> create(Provider<LoginPresenter3> presenterProvider, Provider<LocalizedStrings> routerProvider) {
        return new LoginFragmentMembersInjector(presenterProvider, routerProvider);
    }

    @Override
    public void injectMembers(LoginFragment instance) {
        // Null targets throw NullPointerException. The presenter is fetched before the strings, so
        // a failure in the first get() leaves resourceProvider untouched.
        if (instance != null) {
            instance.presenter = this.presenterProvider.get();
            instance.resourceProvider = this.routerProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
