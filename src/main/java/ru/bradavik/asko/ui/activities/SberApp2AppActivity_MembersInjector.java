/*
 * Dagger members injector that fills an existing SberApp2AppActivity with a SberIdAuthPresenter
 * and a LocalizedStrings. The constructor and create only store the providers. injectMembers
 * checks the target for null and then makes one get call on each provider, setting the presenter
 * before the strings.
 */
package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;

import ru.bradavik.asko.inspection.LocalizedStrings;
import ru.bradavik.asko.presenter.SberIdAuthPresenter;

/**
 * Fills SberApp2AppActivity's presenter and resourceProvider from two providers. The fields are
 * written directly, so they cannot be private.
 */
public final class SberApp2AppActivity_MembersInjector implements MembersInjector<SberApp2AppActivity> {
  private final Provider<SberIdAuthPresenter> primaryProvider;
  private final Provider<LocalizedStrings> secondaryProvider;

  public SberApp2AppActivity_MembersInjector(Provider<SberIdAuthPresenter> primaryProvider, Provider<LocalizedStrings> secondaryProvider) {
    this.primaryProvider = primaryProvider;
    this.secondaryProvider = secondaryProvider;
  }

  public static MembersInjector<SberApp2AppActivity> create(Provider<SberIdAuthPresenter> primaryProvider, Provider<LocalizedStrings> secondaryProvider) {
    return new SberApp2AppActivity_MembersInjector(primaryProvider, secondaryProvider);
  }

  @Override
  public void injectMembers(SberApp2AppActivity instance) {
    // Failing here, before either get call, means a null target never causes a dependency to be
    // requested.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = primaryProvider.get();
    instance.resourceProvider = secondaryProvider.get();
  }

}
