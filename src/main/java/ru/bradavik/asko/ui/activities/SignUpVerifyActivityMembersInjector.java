package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.presenter.SmsVerificationPresenter;

/**
 * Sets presenter on a SignUpVerifyActivity. The field is written directly and so must not be
 * private.
 */
public final class SignUpVerifyActivityMembersInjector implements MembersInjector<SignUpVerifyActivity> {
  private final Provider<SmsVerificationPresenter> presenterProvider;

  public SignUpVerifyActivityMembersInjector(
      Provider<SmsVerificationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SignUpVerifyActivity> create(
      Provider<SmsVerificationPresenter> presenterProvider) {
    return new SignUpVerifyActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SignUpVerifyActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A second injection replaces presenter with a new get() result.
    instance.presenter = presenterProvider.get();
  }
}
