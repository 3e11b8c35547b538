/*
 * Fills five fields of an InspectionsListFragment (presenter, imageLoader, feedbackButton,
 * resourceProvider and appState) from five stored providers. Each provider field feeds exactly one
 * fragment field: apiServiceProvider feeds imageLoader and routerProvider feeds resourceProvider,
 * so the pairing written in injectMembers is what decides the wiring. The constructor and create
 * take the providers in the same order, which differs from the order the fields are declared in.
 */
package ru.bradavik.asko.ui.fragments;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.data.network.ImageLoader;
import ru.bradavik.asko.inspection.LocalizedStrings;
import ru.bradavik.asko.presenter.InspectionListPresenter2;
import ru.bradavik.asko.preferences.AppPreferences;
import ru.bradavik.asko.ui.FeedbackButtonView;

public final class InspectionsListFragmentMembersInjector implements MembersInjector<InspectionsListFragment> {
    private final Provider<ImageLoader> apiServiceProvider;
    private final Provider<AppPreferences> appStateProvider;
    private final Provider<FeedbackButtonView> feedbackButtonViewProvider;
    private final Provider<InspectionListPresenter2> presenterProvider;
    private final Provider<LocalizedStrings> routerProvider;

    /**
     * All five parameter types differ, so passing the providers in the wrong order fails to
     * compile instead of mis-wiring fields.
     */
    public InspectionsListFragmentMembersInjector(Provider<InspectionListPresenter2> presenterProvider, Provider<ImageLoader> apiServiceProvider, Provider<FeedbackButtonView> feedbackButtonViewProvider, Provider<LocalizedStrings> routerProvider, Provider<AppPreferences> appStateProvider) {
        this.presenterProvider = presenterProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.feedbackButtonViewProvider = feedbackButtonViewProvider;
        this.routerProvider = routerProvider;
        this.appStateProvider = appStateProvider;
    }

    public static MembersInjector<InspectionsListFragment> create(Provider<InspectionListPresenter2> presenterProvider, Provider<ImageLoader> apiServiceProvider, Provider<FeedbackButtonView> feedbackButtonViewProvider, Provider<LocalizedStrings> routerProvider, Provider<AppPreferences> appStateProvider) {
        return new InspectionsListFragmentMembersInjector(presenterProvider, apiServiceProvider, feedbackButtonViewProvider, routerProvider, appStateProvider);
    }

    @Override
    public void injectMembers(InspectionsListFragment instance) {
        // Fields are set one after another in this order; if a provider's get() throws, the fields
        // assigned before it keep their new values and the later ones stay unchanged.
        if (instance != null) {
            instance.presenter = this.presenterProvider.get();
            instance.imageLoader = this.apiServiceProvider.get();
            instance.feedbackButton = this.feedbackButtonViewProvider.get();
            instance.resourceProvider = this.routerProvider.get();
            instance.appState = this.appStateProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
