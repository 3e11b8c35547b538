package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.presenter.AgreementPresenter;

/**
 * Sets presenter on a UserRuleActivity. create only wraps the constructor.
 */
public final class UserRuleActivityMembersInjector implements MembersInjector<UserRuleActivity> {
  private final Provider<AgreementPresenter> presenterProvider;

  public UserRuleActivityMembersInjector(Provider<AgreementPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserRuleActivity> create(
      Provider<AgreementPresenter> presenterProvider) {
    return new UserRuleActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserRuleActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Injecting twice overwrites presenter with a fresh get() result.
    instance.presenter = presenterProvider.get();
  }
}
