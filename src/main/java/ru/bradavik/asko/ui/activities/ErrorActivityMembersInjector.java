/*
 * Writes a SberAuthPresenter2 and a LocalizedStrings into an ErrorActivity's presenter and
 * resourceProvider fields. The constructor or create only stores the two providers. injectMembers
 * asks them for values, in field order, each time it runs.
 */
package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.inspection.LocalizedStrings;
import ru.bradavik.asko.presenter.SberAuthPresenter2;

/**
 * Holds no state beyond the two final providers, so one injector can serve any number of
 * activities.
 */
public final class ErrorActivityMembersInjector implements MembersInjector<ErrorActivity> {
  private final Provider<SberAuthPresenter2> presenterProvider;

  /**
   * Feeds the activity's resourceProvider field, not a field named resourceProvider2.
   */
  private final Provider<LocalizedStrings> resourceProvider2Provider;

  public ErrorActivityMembersInjector(
      Provider<SberAuthPresenter2> presenterProvider,
      Provider<LocalizedStrings> resourceProvider2Provider) {
    this.presenterProvider = presenterProvider;
    this.resourceProvider2Provider = resourceProvider2Provider;
  }

  public static MembersInjector<ErrorActivity> create(
      Provider<SberAuthPresenter2> presenterProvider,
      Provider<LocalizedStrings> resourceProvider2Provider) {
    return new ErrorActivityMembersInjector(presenterProvider, resourceProvider2Provider);
  }

  @Override
  public void injectMembers(ErrorActivity instance) {
    // A null activity fails here, before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.resourceProvider = resourceProvider2Provider.get();
  }
}
