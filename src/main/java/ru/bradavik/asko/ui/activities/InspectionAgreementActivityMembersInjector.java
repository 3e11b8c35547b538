/*
 * Supplies an InspectionAgreementActivity with an InspectionAgreementPresenter and a
 * LocalizedStrings. create or the constructor captures the providers once, and they are only
 * called inside injectMembers. Building this injector therefore creates no presenter.
 */
package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.inspection.LocalizedStrings;
import ru.bradavik.asko.presenter.InspectionAgreementPresenter;

/**
 * Fills presenter and resourceProvider on an InspectionAgreementActivity.
 */
public final class InspectionAgreementActivityMembersInjector implements MembersInjector<InspectionAgreementActivity> {
  private final Provider<InspectionAgreementPresenter> presenterProvider;

  /**
   * Supplies the activity's resourceProvider field.
   */
  private final Provider<LocalizedStrings> resourceProviderProvider;

  public InspectionAgreementActivityMembersInjector(
      Provider<InspectionAgreementPresenter> presenterProvider,
      Provider<LocalizedStrings> resourceProviderProvider) {
    this.presenterProvider = presenterProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  public static MembersInjector<InspectionAgreementActivity> create(
      Provider<InspectionAgreementPresenter> presenterProvider,
      Provider<LocalizedStrings> resourceProviderProvider) {
    return new InspectionAgreementActivityMembersInjector(presenterProvider, resourceProviderProvider);
  }

  @Override
  public void injectMembers(InspectionAgreementActivity instance) {
    // Rejects a null activity before any provider is called, so a null argument never causes a
    // presenter to be requested.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in order. If presenterProvider throws, resourceProvider keeps whatever
    // it held before.
    instance.presenter = presenterProvider.get();
    // If this get() throws, presenter has already been replaced and the activity is left
    // half-injected.
    instance.resourceProvider = resourceProviderProvider.get();
  }
}
