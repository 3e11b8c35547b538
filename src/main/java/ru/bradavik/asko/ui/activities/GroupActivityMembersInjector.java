/*
 * Fills a GroupActivity's presenter field with a DynamicFieldPresenter2. Build the injector with
 * create, then call injectMembers once for each activity instance.
 */
package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.presenter.DynamicFieldPresenter2;

/**
 * Sets presenter on a GroupActivity. The provider is stored and not called until injectMembers.
 */
public final class GroupActivityMembersInjector implements MembersInjector<GroupActivity> {
  private final Provider<DynamicFieldPresenter2> presenterProvider;

  public GroupActivityMembersInjector(Provider<DynamicFieldPresenter2> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GroupActivity> create(
      Provider<DynamicFieldPresenter2> presenterProvider) {
    return new GroupActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GroupActivity instance) {
    // The null check runs first, so a null activity never triggers presenterProvider.get().
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A second call on the same activity overwrites presenter with whatever get() returns then.
    instance.presenter = presenterProvider.get();
  }
}
