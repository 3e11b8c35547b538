/*
 * Dagger members injector that writes an AuthorizationPresenter and a LocalizedStrings into an
 * AgreementActivity that has already been constructed. The constructor and create only store the
 * two providers, and nothing is fetched until injectMembers runs. Each injectMembers call checks
 * the target and then calls get once on each provider, presenter first.
 */
package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;

import ru.bradavik.asko.inspection.LocalizedStrings;
import ru.bradavik.asko.presenter.AuthorizationPresenter;

/**
 * Fills AgreementActivity's presenter and resourceProvider from two providers. The fields are
 * written directly, so they cannot be private.
 */
public final class AgreementActivity_MembersInjector implements MembersInjector<AgreementActivity> {
  private final Provider<AuthorizationPresenter> primaryProvider;
  private final Provider<LocalizedStrings> secondaryProvider;

  public AgreementActivity_MembersInjector(Provider<AuthorizationPresenter> primaryProvider, Provider<LocalizedStrings> secondaryProvider) {
    this.primaryProvider = primaryProvider;
    this.secondaryProvider = secondaryProvider;
  }

  public static MembersInjector<AgreementActivity> create(Provider<AuthorizationPresenter> primaryProvider, Provider<LocalizedStrings> secondaryProvider) {
    return new AgreementActivity_MembersInjector(primaryProvider, secondaryProvider);
  }

  @Override
  public void injectMembers(AgreementActivity instance) {
    // A null target fails here, before either provider's get is called, so no dependency is
    // requested for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = primaryProvider.get();
    instance.resourceProvider = secondaryProvider.get();
  }

}
