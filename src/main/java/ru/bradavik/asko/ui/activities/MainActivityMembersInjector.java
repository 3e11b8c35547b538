/*
 * Puts a StartupPresenter2 into a MainActivity's presenter field. The injector holds nothing but
 * its provider, so one instance can inject many activities.
 */
package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.presenter.StartupPresenter2;

/**
 * Sets presenter on a MainActivity from a StartupPresenter2 provider.
 */
public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final Provider<StartupPresenter2> presenterProvider;

  public MainActivityMembersInjector(Provider<StartupPresenter2> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<StartupPresenter2> presenterProvider) {
    return new MainActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The null check comes before get(), so no presenter is requested for a null activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Re-injection replaces the field with a new get() result.
    instance.presenter = presenterProvider.get();
  }
}
