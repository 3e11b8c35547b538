/*
 * Injects an SmsCodePresenter into an InspectionAgreementVerifyActivity's presenter field. create
 * builds the injector from one provider, and injectMembers is then called for each activity.
 */
package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.presenter.SmsCodePresenter;

/**
 * Sets presenter on an InspectionAgreementVerifyActivity from the provider passed in.
 */
public final class InspectionAgreementVerifyActivityMembersInjector implements MembersInjector<InspectionAgreementVerifyActivity> {
  /**
   * Kept unresolved so that each injectMembers call can ask it for a value.
   */
  private final Provider<SmsCodePresenter> presenterProvider;

  public InspectionAgreementVerifyActivityMembersInjector(
      Provider<SmsCodePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InspectionAgreementVerifyActivity> create(
      Provider<SmsCodePresenter> presenterProvider) {
    return new InspectionAgreementVerifyActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InspectionAgreementVerifyActivity instance) {
    // A null activity throws NullPointerException with a fixed message before presenterProvider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Repeated injection overwrites presenter with a new get() result.
    instance.presenter = presenterProvider.get();
  }
}
