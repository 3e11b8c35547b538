/*
 * Gives a NewInspectionActivity an InspectionListPresenter and a LocalizedStrings. create and the
 * constructor just store the providers. injectMembers resolves both and writes the activity's
 * presenter and resourceProvider fields.
 */
package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.inspection.LocalizedStrings;
import ru.bradavik.asko.presenter.InspectionListPresenter;

/**
 * Fills presenter and resourceProvider on a NewInspectionActivity.
 */
public final class NewInspectionActivityMembersInjector implements MembersInjector<NewInspectionActivity> {
  private final Provider<InspectionListPresenter> presenterProvider;

  /**
   * Supplies the resourceProvider field.
   */
  private final Provider<LocalizedStrings> resourceProviderProvider;

  public NewInspectionActivityMembersInjector(
      Provider<InspectionListPresenter> presenterProvider,
      Provider<LocalizedStrings> resourceProviderProvider) {
    this.presenterProvider = presenterProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  public static MembersInjector<NewInspectionActivity> create(
      Provider<InspectionListPresenter> presenterProvider,
      Provider<LocalizedStrings> resourceProviderProvider) {
    return new NewInspectionActivityMembersInjector(presenterProvider, resourceProviderProvider);
  }

  @Override
  public void injectMembers(NewInspectionActivity instance) {
    // Null input throws before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // presenter is written first. If the second get() throws, presenter is already replaced but
    // resourceProvider is not.
    instance.presenter = presenterProvider.get();
    instance.resourceProvider = resourceProviderProvider.get();
  }
}
