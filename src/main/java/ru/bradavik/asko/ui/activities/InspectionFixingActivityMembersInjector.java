/*
 * Equips an InspectionFixingActivity with an InspectionPresenter2, a LogPresenter and a
 * LocalizedStrings. The providers are saved at construction and resolved only in injectMembers.
 * That method writes presenter, logInteractor and resourceProvider in that order.
 */
package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.inspection.LocalizedStrings;
import ru.bradavik.asko.inspection.LogPresenter;
import ru.bradavik.asko.presenter.InspectionPresenter2;

/**
 * Fills presenter, logInteractor and resourceProvider on an InspectionFixingActivity.
 */
public final class InspectionFixingActivityMembersInjector implements MembersInjector<InspectionFixingActivity> {
  private final Provider<InspectionPresenter2> presenterProvider;

  /**
   * The LogPresenter from this provider is stored in the activity's field named logInteractor.
   */
  private final Provider<LogPresenter> logInteractorProvider;

  private final Provider<LocalizedStrings> resourceProviderProvider;

  public InspectionFixingActivityMembersInjector(
      Provider<InspectionPresenter2> presenterProvider,
      Provider<LogPresenter> logInteractorProvider,
      Provider<LocalizedStrings> resourceProviderProvider) {
    this.presenterProvider = presenterProvider;
    this.logInteractorProvider = logInteractorProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  public static MembersInjector<InspectionFixingActivity> create(
      Provider<InspectionPresenter2> presenterProvider,
      Provider<LogPresenter> logInteractorProvider,
      Provider<LocalizedStrings> resourceProviderProvider) {
    return new InspectionFixingActivityMembersInjector(presenterProvider, logInteractorProvider, resourceProviderProvider);
  }

  @Override
  public void injectMembers(InspectionFixingActivity instance) {
    // Null is rejected before any get() call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs on every injection, so re-injecting an activity replaces all three fields.
    // An exception midway leaves the earlier fields already replaced.
    instance.presenter = presenterProvider.get();
    instance.logInteractor = logInteractorProvider.get();
    instance.resourceProvider = resourceProviderProvider.get();
  }
}
