/*
 * Dagger members injector for SberIdSignUpActivity. Each injectMembers call takes one
 * SberIdPresenter from the stored provider and writes it into the activity's presenter field,
 * replacing any earlier value.
 */
package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;

import ru.bradavik.asko.presenter.SberIdPresenter;

/**
 * Sets SberIdSignUpActivity's presenter from one provider. The field is written directly, so it
 * cannot be private.
 */
public final class SberIdSignUpActivity_MembersInjector implements MembersInjector<SberIdSignUpActivity> {
  private final Provider<SberIdPresenter> primaryProvider;

  public SberIdSignUpActivity_MembersInjector(Provider<SberIdPresenter> primaryProvider) {
    this.primaryProvider = primaryProvider;
  }

  public static MembersInjector<SberIdSignUpActivity> create(Provider<SberIdPresenter> primaryProvider) {
    return new SberIdSignUpActivity_MembersInjector(primaryProvider);
  }

  @Override
  public void injectMembers(SberIdSignUpActivity instance) {
    // The null check runs before the provider, so a null target requests nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = primaryProvider.get();
  }

}
