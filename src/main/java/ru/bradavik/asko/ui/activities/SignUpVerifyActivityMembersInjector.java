package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.presenter.SmsVerificationPresenter;

/**
 * Sets presenter41 on a SignUpVerifyActivity. The field is written directly and so must not be
 * private.
 */
public final class SignUpVerifyActivityMembersInjector implements MembersInjector<SignUpVerifyActivity> {
  private final Provider<SmsVerificationPresenter> presenter41Provider;

  public SignUpVerifyActivityMembersInjector(
      Provider<SmsVerificationPresenter> presenter41Provider) {
    this.presenter41Provider = presenter41Provider;
  }

  public static MembersInjector<SignUpVerifyActivity> create(
      Provider<SmsVerificationPresenter> presenter41Provider) {
    return new SignUpVerifyActivityMembersInjector(presenter41Provider);
  }

  @Override
  public void injectMembers(SignUpVerifyActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A second injection replaces presenter41 with a new get() result.
    instance.presenter41 = presenter41Provider.get();
  }
}
