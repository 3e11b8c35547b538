package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.presenter.StartupPresenter2;

/**
 * Sets presenter19 on a MainActivity from a StartupPresenter2 provider.
 */
public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final Provider<StartupPresenter2> presenter19Provider;

  public MainActivityMembersInjector(Provider<StartupPresenter2> presenter19Provider) {
    this.presenter19Provider = presenter19Provider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<StartupPresenter2> presenter19Provider) {
    return new MainActivityMembersInjector(presenter19Provider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null target throws before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter19 = presenter19Provider.get();
  }
}
