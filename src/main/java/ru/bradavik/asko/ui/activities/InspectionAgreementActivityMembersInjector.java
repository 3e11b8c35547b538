package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.inspection.LocalizedStrings;
import ru.bradavik.asko.presenter.InspectionAgreementPresenter;

/**
 * Fills presenter12 and resourceProvider on an InspectionAgreementActivity.
 */
public final class InspectionAgreementActivityMembersInjector implements MembersInjector<InspectionAgreementActivity> {
  private final Provider<InspectionAgreementPresenter> presenter12Provider;

  private final Provider<LocalizedStrings> resourceProviderProvider;

  /**
   * Nothing is resolved here. Both providers are called only inside injectMembers, once per
   * injection.
   */
  public InspectionAgreementActivityMembersInjector(
      Provider<InspectionAgreementPresenter> presenter12Provider,
      Provider<LocalizedStrings> resourceProviderProvider) {
    this.presenter12Provider = presenter12Provider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  public static MembersInjector<InspectionAgreementActivity> create(
      Provider<InspectionAgreementPresenter> presenter12Provider,
      Provider<LocalizedStrings> resourceProviderProvider) {
    return new InspectionAgreementActivityMembersInjector(presenter12Provider, resourceProviderProvider);
  }

  @Override
  public void injectMembers(InspectionAgreementActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in order. If presenter12Provider throws, resourceProvider keeps whatever
    // it held before.
    instance.presenter12 = presenter12Provider.get();
    instance.resourceProvider = resourceProviderProvider.get();
  }
}
