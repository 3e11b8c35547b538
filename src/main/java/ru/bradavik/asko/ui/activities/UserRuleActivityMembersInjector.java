package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.presenter.AgreementPresenter;

/**
 * Sets presenter43 on a UserRuleActivity. create only wraps the constructor.
 */
public final class UserRuleActivityMembersInjector implements MembersInjector<UserRuleActivity> {
  private final Provider<AgreementPresenter> presenter43Provider;

  public UserRuleActivityMembersInjector(Provider<AgreementPresenter> presenter43Provider) {
    this.presenter43Provider = presenter43Provider;
  }

  public static MembersInjector<UserRuleActivity> create(
      Provider<AgreementPresenter> presenter43Provider) {
    return new UserRuleActivityMembersInjector(presenter43Provider);
  }

  @Override
  public void injectMembers(UserRuleActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Injecting twice overwrites presenter43 with a fresh get() result.
    instance.presenter43 = presenter43Provider.get();
  }
}
