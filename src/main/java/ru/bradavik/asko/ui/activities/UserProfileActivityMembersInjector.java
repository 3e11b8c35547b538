/*
 * Fills a UserProfileActivity with an InspectionsPresenter and a LocalizedStrings. The constructor
 * or create stores the providers, and they are resolved only in injectMembers. That method writes
 * presenter and then resourceProvider.
 */
package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.inspection.LocalizedStrings;
import ru.bradavik.asko.presenter.InspectionsPresenter;

/**
 * Fills presenter and resourceProvider on a UserProfileActivity.
 */
public final class UserProfileActivityMembersInjector implements MembersInjector<UserProfileActivity> {
  private final Provider<InspectionsPresenter> presenterProvider;

  /**
   * Source for the activity's resourceProvider field.
   */
  private final Provider<LocalizedStrings> resourceProviderProvider;

  public UserProfileActivityMembersInjector(
      Provider<InspectionsPresenter> presenterProvider,
      Provider<LocalizedStrings> resourceProviderProvider) {
    this.presenterProvider = presenterProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  public static MembersInjector<UserProfileActivity> create(
      Provider<InspectionsPresenter> presenterProvider,
      Provider<LocalizedStrings> resourceProviderProvider) {
    return new UserProfileActivityMembersInjector(presenterProvider, resourceProviderProvider);
  }

  @Override
  public void injectMembers(UserProfileActivity instance) {
    // A null activity throws before either provider is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again. Whether presenter is shared depends on the provider's
    // scope.
    instance.presenter = presenterProvider.get();
    // Runs after presenter is set, so if this get() throws, the activity keeps the new presenter
    // with its old resourceProvider.
    instance.resourceProvider = resourceProviderProvider.get();
  }
}
