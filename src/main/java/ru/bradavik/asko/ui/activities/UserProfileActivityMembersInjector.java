package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.inspection.LocalizedStrings;
import ru.bradavik.asko.presenter.InspectionsPresenter;

/**
 * Fills presenter42 and resourceProvider on a UserProfileActivity.
 */
public final class UserProfileActivityMembersInjector implements MembersInjector<UserProfileActivity> {
  private final Provider<InspectionsPresenter> presenter42Provider;

  private final Provider<LocalizedStrings> resourceProviderProvider;

  public UserProfileActivityMembersInjector(
      Provider<InspectionsPresenter> presenter42Provider,
      Provider<LocalizedStrings> resourceProviderProvider) {
    this.presenter42Provider = presenter42Provider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  public static MembersInjector<UserProfileActivity> create(
      Provider<InspectionsPresenter> presenter42Provider,
      Provider<LocalizedStrings> resourceProviderProvider) {
    return new UserProfileActivityMembersInjector(presenter42Provider, resourceProviderProvider);
  }

  @Override
  public void injectMembers(UserProfileActivity instance) {
    // A null target fails before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again. Whether presenter42 is shared depends on the provider's
    // scope.
    instance.presenter42 = presenter42Provider.get();
    instance.resourceProvider = resourceProviderProvider.get();
  }
}
