package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.presenter.DynamicFieldPresenter2;

/**
 * Sets presenter10 on a GroupActivity. The provider is stored and not called until injectMembers.
 */
public final class GroupActivityMembersInjector implements MembersInjector<GroupActivity> {
  private final Provider<DynamicFieldPresenter2> presenter10Provider;

  public GroupActivityMembersInjector(Provider<DynamicFieldPresenter2> presenter10Provider) {
    this.presenter10Provider = presenter10Provider;
  }

  public static MembersInjector<GroupActivity> create(
      Provider<DynamicFieldPresenter2> presenter10Provider) {
    return new GroupActivityMembersInjector(presenter10Provider);
  }

  @Override
  public void injectMembers(GroupActivity instance) {
    // A null target is refused before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter10 = presenter10Provider.get();
  }
}
