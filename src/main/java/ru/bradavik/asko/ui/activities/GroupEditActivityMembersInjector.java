package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.inspection.LocalizedStrings;
import ru.bradavik.asko.presenter.DynamicFieldPresenter;

/**
 * Fills presenter11 and resourceProvider on a GroupEditActivity.
 */
public final class GroupEditActivityMembersInjector implements MembersInjector<GroupEditActivity> {
  private final Provider<DynamicFieldPresenter> presenter11Provider;

  private final Provider<LocalizedStrings> resourceProviderProvider;

  /**
   * The providers are kept as given. A null provider is not caught here and fails only when
   * injectMembers calls get().
   */
  public GroupEditActivityMembersInjector(
      Provider<DynamicFieldPresenter> presenter11Provider,
      Provider<LocalizedStrings> resourceProviderProvider) {
    this.presenter11Provider = presenter11Provider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  public static MembersInjector<GroupEditActivity> create(
      Provider<DynamicFieldPresenter> presenter11Provider,
      Provider<LocalizedStrings> resourceProviderProvider) {
    return new GroupEditActivityMembersInjector(presenter11Provider, resourceProviderProvider);
  }

  @Override
  public void injectMembers(GroupEditActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run in field order, so a failure here leaves resourceProvider unset.
    instance.presenter11 = presenter11Provider.get();
    instance.resourceProvider = resourceProviderProvider.get();
  }
}
