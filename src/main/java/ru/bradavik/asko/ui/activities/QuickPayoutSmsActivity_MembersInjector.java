/*
 * Dagger members injector that gives an existing QuickPayoutSmsActivity a QuickPayoutPresenter2
 * and a LocalizedStrings. The constructor and create only keep the providers. injectMembers first
 * rejects a null target and then calls get on each provider once, writing presenter and then
 * resourceProvider.
 */
package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;

import ru.bradavik.asko.inspection.LocalizedStrings;
import ru.bradavik.asko.presenter.QuickPayoutPresenter2;

/**
 * Fills QuickPayoutSmsActivity's presenter and resourceProvider. The fields are assigned
 * directly, so they must be visible within this package.
 */
public final class QuickPayoutSmsActivity_MembersInjector implements MembersInjector<QuickPayoutSmsActivity> {
  private final Provider<QuickPayoutPresenter2> primaryProvider;
  private final Provider<LocalizedStrings> secondaryProvider;

  public QuickPayoutSmsActivity_MembersInjector(Provider<QuickPayoutPresenter2> primaryProvider, Provider<LocalizedStrings> secondaryProvider) {
    this.primaryProvider = primaryProvider;
    this.secondaryProvider = secondaryProvider;
  }

  public static MembersInjector<QuickPayoutSmsActivity> create(Provider<QuickPayoutPresenter2> primaryProvider, Provider<LocalizedStrings> secondaryProvider) {
    return new QuickPayoutSmsActivity_MembersInjector(primaryProvider, secondaryProvider);
  }

  @Override
  public void injectMembers(QuickPayoutSmsActivity instance) {
    // Throwing before any get call means no dependency is requested when there is no activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = primaryProvider.get();
    // Runs only after presenter was set; if the presenter provider throws, resourceProvider keeps
    // its previous value.
    instance.resourceProvider = secondaryProvider.get();
  }

}
