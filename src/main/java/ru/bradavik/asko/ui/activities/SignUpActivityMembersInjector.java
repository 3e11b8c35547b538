package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.presenter.RegistrationPresenter;

/**
 * Sets presenter40 on a SignUpActivity. The provider is asked for a value only inside
 * injectMembers.
 */
public final class SignUpActivityMembersInjector implements MembersInjector<SignUpActivity> {
  private final Provider<RegistrationPresenter> presenter40Provider;

  public SignUpActivityMembersInjector(Provider<RegistrationPresenter> presenter40Provider) {
    this.presenter40Provider = presenter40Provider;
  }

  public static MembersInjector<SignUpActivity> create(
      Provider<RegistrationPresenter> presenter40Provider) {
    return new SignUpActivityMembersInjector(presenter40Provider);
  }

  @Override
  public void injectMembers(SignUpActivity instance) {
    // A null target throws before any provider call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter40 = presenter40Provider.get();
  }
}
