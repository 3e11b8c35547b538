package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;

import ru.bradavik.asko.mvp.presenter.IdSignUpPresenter;

/**
 * Sets SberIdSignUpActivity's presenter34 from one provider. The field is written directly, so it
 * cannot be private.
 */
public final class SberIdSignUpActivity_MembersInjector implements MembersInjector<SberIdSignUpActivity> {
  private final Provider<IdSignUpPresenter> primaryProvider;

  public SberIdSignUpActivity_MembersInjector(Provider<IdSignUpPresenter> primaryProvider) {
    this.primaryProvider = primaryProvider;
  }

  public static MembersInjector<SberIdSignUpActivity> create(Provider<IdSignUpPresenter> primaryProvider) {
    return new SberIdSignUpActivity_MembersInjector(primaryProvider);
  }

  @Override
  public void injectMembers(SberIdSignUpActivity instance) {
    // Checked before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter34 = primaryProvider.get();
  }

}
