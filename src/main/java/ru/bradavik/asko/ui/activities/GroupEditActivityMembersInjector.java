/*
 * Injects a DynamicFieldPresenter and a LocalizedStrings into a GroupEditActivity. create and the
 * constructor only store the two providers, and injectMembers reads them in turn and writes the
 * activity's fields.
 */
package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.inspection.LocalizedStrings;
import ru.bradavik.asko.presenter.DynamicFieldPresenter;

/**
 * Fills presenter and resourceProvider on a GroupEditActivity.
 */
public final class GroupEditActivityMembersInjector implements MembersInjector<GroupEditActivity> {
  private final Provider<DynamicFieldPresenter> presenterProvider;

  /**
   * Feeds the activity's resourceProvider field; the doubled name marks it as the provider for
   * that field.
   */
  private final Provider<LocalizedStrings> resourceProviderProvider;

  public GroupEditActivityMembersInjector(
      Provider<DynamicFieldPresenter> presenterProvider,
      Provider<LocalizedStrings> resourceProviderProvider) {
    this.presenterProvider = presenterProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  public static MembersInjector<GroupEditActivity> create(
      Provider<DynamicFieldPresenter> presenterProvider,
      Provider<LocalizedStrings> resourceProviderProvider) {
    return new GroupEditActivityMembersInjector(presenterProvider, resourceProviderProvider);
  }

  @Override
  public void injectMembers(GroupEditActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // presenter is written before resourceProvider, so if presenterProvider.get() throws, neither
    // field changes. If the second get() throws, presenter is already set.
    instance.presenter = presenterProvider.get();
    instance.resourceProvider = resourceProviderProvider.get();
  }
}
