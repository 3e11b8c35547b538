package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.inspection.LocalizedStrings;
import ru.bradavik.asko.domain.presenter.ErrorPresenter;

/**
 * Fills the two injected fields of an ErrorActivity from the providers given at construction.
 * Nothing is resolved until injectMembers runs.
 */
public final class ErrorActivityMembersInjector implements MembersInjector<ErrorActivity> {
  private final Provider<ErrorPresenter> presenter8Provider;

  private final Provider<LocalizedStrings> resourceProvider2Provider;

  public ErrorActivityMembersInjector(
      Provider<ErrorPresenter> presenter8Provider,
      Provider<LocalizedStrings> resourceProvider2Provider) {
    this.presenter8Provider = presenter8Provider;
    this.resourceProvider2Provider = resourceProvider2Provider;
  }

  public static MembersInjector<ErrorActivity> create(
      Provider<ErrorPresenter> presenter8Provider,
      Provider<LocalizedStrings> resourceProvider2Provider) {
    return new ErrorActivityMembersInjector(presenter8Provider, resourceProvider2Provider);
  }

  @Override
  public void injectMembers(ErrorActivity instance) {
    // A null target fails here, before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter8 = presenter8Provider.get();
    // The value from resourceProvider2Provider goes into the field named resourceProvider.
    instance.resourceProvider = resourceProvider2Provider.get();
  }
}
