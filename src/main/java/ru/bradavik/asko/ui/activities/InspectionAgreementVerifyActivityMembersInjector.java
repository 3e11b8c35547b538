package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.presenter.SmsCodePresenter;

/**
 * Sets presenter13 on an InspectionAgreementVerifyActivity from the provider passed in.
 */
public final class InspectionAgreementVerifyActivityMembersInjector implements MembersInjector<InspectionAgreementVerifyActivity> {
  private final Provider<SmsCodePresenter> presenter13Provider;

  public InspectionAgreementVerifyActivityMembersInjector(
      Provider<SmsCodePresenter> presenter13Provider) {
    this.presenter13Provider = presenter13Provider;
  }

  public static MembersInjector<InspectionAgreementVerifyActivity> create(
      Provider<SmsCodePresenter> presenter13Provider) {
    return new InspectionAgreementVerifyActivityMembersInjector(presenter13Provider);
  }

  @Override
  public void injectMembers(InspectionAgreementVerifyActivity instance) {
    // Fails fast on a null target, and the provider is not called in that case.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Repeated injection overwrites presenter13 with a new get() result.
    instance.presenter13 = presenter13Provider.get();
  }
}
