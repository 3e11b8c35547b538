/*
 * Supplies a NewInspectionProcessActivity with a DynamicFormPresenter and a LocalizedStrings.
 * Create the injector once with create, then call injectMembers with each activity. The providers
 * are only called during that call.
 */
package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.inspection.LocalizedStrings;
import ru.bradavik.asko.presenter.DynamicFormPresenter;

/**
 * Fills presenter and resourceProvider on a NewInspectionProcessActivity. Both fields are
 * assigned directly.
 */
public final class NewInspectionProcessActivityMembersInjector implements MembersInjector<NewInspectionProcessActivity> {
  private final Provider<DynamicFormPresenter> presenterProvider;

  /**
   * Source of the activity's resourceProvider field.
   */
  private final Provider<LocalizedStrings> resourceProviderProvider;

  public NewInspectionProcessActivityMembersInjector(
      Provider<DynamicFormPresenter> presenterProvider,
      Provider<LocalizedStrings> resourceProviderProvider) {
    this.presenterProvider = presenterProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  public static MembersInjector<NewInspectionProcessActivity> create(
      Provider<DynamicFormPresenter> presenterProvider,
      Provider<LocalizedStrings> resourceProviderProvider) {
    return new NewInspectionProcessActivityMembersInjector(presenterProvider, resourceProviderProvider);
  }

  @Override
  public void injectMembers(NewInspectionProcessActivity instance) {
    // A null activity triggers a NullPointerException with a fixed message, and no provider is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // presenter is filled first, so an exception from resourceProviderProvider.get() leaves
    // presenter already changed.
    instance.presenter = presenterProvider.get();
    instance.resourceProvider = resourceProviderProvider.get();
  }
}
