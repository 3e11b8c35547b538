package ru.bradavik.asko.ui.fragments;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.inspection.LocalizedStrings;
import ru.bradavik.asko.presenter.FeedbackPresenter;

/**
 * presenter gets a FeedbackPresenter and resourceProvider gets the LocalizedStrings. Order matters
 * only if a provider throws, which leaves the later field unset.
 */
public final class TechnicalSupportFragmentMembersInjector implements MembersInjector<TechnicalSupportFragment> {
    private final Provider<FeedbackPresenter> presenterProvider;
    private final Provider<LocalizedStrings> routerProvider;

    public TechnicalSupportFragmentMembersInjector(Provider<FeedbackPresenter> presenterProvider, Provider<LocalizedStrings> routerProvider) {
        this.presenterProvider = presenterProvider;
        this.routerProvider = routerProvider;
    }

    public static MembersInjector<TechnicalSupportFragment> create(Provider<FeedbackPresenter> presenterProvider, Provider<LocalizedStrings> routerProvider) {
        return new TechnicalSupportFragmentMembersInjector(presenterProvider, routerProvider);
    }

    @Override
    public void injectMembers(TechnicalSupportFragment instance) {
        // Neither provider is called unless the fragment is non-null.
        if (instance != null) {
            instance.presenter = this.presenterProvider.get();
            instance.resourceProvider = this.routerProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
