/*
 * Dagger members injector for ResetPasswordActivity. The stored provider is asked for a
 * PasswordResetPresenter on each injectMembers call, and the result overwrites the activity's
 * presenter field.
 */
package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;

import ru.bradavik.asko.presenter.PasswordResetPresenter;

/**
 * Sets ResetPasswordActivity's presenter from one provider. The field is written directly, so it
 * cannot be private.
 */
public final class ResetPasswordActivity_MembersInjector implements MembersInjector<ResetPasswordActivity> {
  private final Provider<PasswordResetPresenter> primaryProvider;

  public ResetPasswordActivity_MembersInjector(Provider<PasswordResetPresenter> primaryProvider) {
    this.primaryProvider = primaryProvider;
  }

  public static MembersInjector<ResetPasswordActivity> create(Provider<PasswordResetPresenter> primaryProvider) {
    return new ResetPasswordActivity_MembersInjector(primaryProvider);
  }

  @Override
  public void injectMembers(ResetPasswordActivity instance) {
    // A null activity is refused before the provider runs, so no presenter is requested for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = primaryProvider.get();
  }

}
