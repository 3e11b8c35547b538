/*
 * Injects a RegistrationPresenter into a SignUpActivity's presenter field. create wraps the
 * constructor, and injectMembers is called for each activity to fill it.
 */
package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.presenter.RegistrationPresenter;

/**
 * Sets presenter on a SignUpActivity. The provider is asked for a value only inside
 * injectMembers.
 */
public final class SignUpActivityMembersInjector implements MembersInjector<SignUpActivity> {
  private final Provider<RegistrationPresenter> presenterProvider;

  public SignUpActivityMembersInjector(Provider<RegistrationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SignUpActivity> create(
      Provider<RegistrationPresenter> presenterProvider) {
    return new SignUpActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SignUpActivity instance) {
    // Null is rejected before presenterProvider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A repeated call overwrites presenter with a fresh get() result.
    instance.presenter = presenterProvider.get();
  }
}
