/*
 * Dagger members injector that gives an existing QuickPayoutResultActivity a QuickPayoutPresenter
 * and a LocalizedStrings. The constructor and create only keep the providers. injectMembers first
 * rejects a null target and then calls get on each provider once, writing presenter and then
 * resourceProvider.
 */
package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;

import ru.bradavik.asko.inspection.LocalizedStrings;
import ru.bradavik.asko.presenter.QuickPayoutPresenter;

/**
 * Fills QuickPayoutResultActivity's presenter and resourceProvider. The fields are assigned
 * directly, so they must be visible within this package.
 */
public final class QuickPayoutResultActivity_MembersInjector implements MembersInjector<QuickPayoutResultActivity> {
  private final Provider<QuickPayoutPresenter> primaryProvider;
  private final Provider<LocalizedStrings> secondaryProvider;

  public QuickPayoutResultActivity_MembersInjector(Provider<QuickPayoutPresenter> primaryProvider, Provider<LocalizedStrings> secondaryProvider) {
    this.primaryProvider = primaryProvider;
    this.secondaryProvider = secondaryProvider;
  }

  public static MembersInjector<QuickPayoutResultActivity> create(Provider<QuickPayoutPresenter> primaryProvider, Provider<LocalizedStrings> secondaryProvider) {
    return new QuickPayoutResultActivity_MembersInjector(primaryProvider, secondaryProvider);
  }

  @Override
  public void injectMembers(QuickPayoutResultActivity instance) {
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
