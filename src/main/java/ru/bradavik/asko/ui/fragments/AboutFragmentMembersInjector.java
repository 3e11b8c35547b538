/*
 * Fills the resourceProvider field of an AboutFragment with a LocalizedStrings value taken from
 * the stored presenterProvider. The constructor keeps the provider without calling it, so get()
 * runs once for each injectMembers call.
 */
package ru.bradavik.asko.ui.fragments;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.inspection.LocalizedStrings;

public final class AboutFragmentMembersInjector implements MembersInjector<AboutFragment> {
    private final Provider<LocalizedStrings> presenterProvider;

    public AboutFragmentMembersInjector(Provider<LocalizedStrings> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AboutFragment> create(Provider<LocalizedStrings> presenterProvider) {
        return new AboutFragmentMembersInjector(presenterProvider);
    }

    /**
     * A null instance is rejected with NullPointerException before the provider is touched.
     */
    @Override
    public void injectMembers(AboutFragment instance) {
        if (instance != null) {
            instance.resourceProvider = this.presenterProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
