/*
 * Dagger members injector for ResetPasswordVerifyActivity. The provider is kept from construction,
 * and every injectMembers call asks it for one instance and stores it in the activity's presenter
 * field.
 */
package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;

import ru.bradavik.asko.presenter.LoginPresenter;

/**
 * Sets ResetPasswordVerifyActivity's presenter from a LoginPresenter provider. The field is
 * written directly, so it cannot be private.
 */
public final class ResetPasswordVerifyActivity_MembersInjector implements MembersInjector<ResetPasswordVerifyActivity> {
  private final Provider<LoginPresenter> primaryProvider;

  public ResetPasswordVerifyActivity_MembersInjector(Provider<LoginPresenter> primaryProvider) {
    this.primaryProvider = primaryProvider;
  }

  public static MembersInjector<ResetPasswordVerifyActivity> create(Provider<LoginPresenter> primaryProvider) {
    return new ResetPasswordVerifyActivity_MembersInjector(primaryProvider);
  }

  @Override
  public void injectMembers(ResetPasswordVerifyActivity instance) {
    // The null check comes first, so the provider is never called for a target that cannot hold
    // the result.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = primaryProvider.get();
  }

}
