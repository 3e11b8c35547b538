/*
 * Dagger members injector that sets App's resourceProvider field from a LocalizedStrings provider.
 * create and the constructor only keep the provider; each injectMembers call fetches a value from
 * it, after rejecting a null App with a NullPointerException.
 */
package ru.bradavik.asko;

import ru.bradavik.asko.inspection.LocalizedStrings;

public final class AppMembersInjector implements dagger.MembersInjector<App> {
    public static dagger.MembersInjector<App> create(javax.inject.Provider<LocalizedStrings> localizedStringsProvider) {
        return new AppMembersInjector(localizedStringsProvider);
    }

    public AppMembersInjector(javax.inject.Provider<LocalizedStrings> localizedStringsProvider) {
        this.localizedStringsProvider = localizedStringsProvider;
    }

    @Override
    public void injectMembers(App instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.resourceProvider = localizedStringsProvider.get();
    }

    private final javax.inject.Provider<LocalizedStrings> localizedStringsProvider;
}
