/*
 * Dagger members injector for ChangeLanguageActivity. The stored provider is asked for a
 * LanguagePresenter on every injectMembers call, and the result overwrites the activity's
 * presenter field.
 */
package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;

import ru.bradavik.asko.presenter.LanguagePresenter;

/**
 * Sets ChangeLanguageActivity's presenter from one provider. The field is written directly, so it
 * cannot be private.
 */
public final class ChangeLanguageActivity_MembersInjector implements MembersInjector<ChangeLanguageActivity> {
  private final Provider<LanguagePresenter> primaryProvider;

  public ChangeLanguageActivity_MembersInjector(Provider<LanguagePresenter> primaryProvider) {
    this.primaryProvider = primaryProvider;
  }

  public static MembersInjector<ChangeLanguageActivity> create(Provider<LanguagePresenter> primaryProvider) {
    return new ChangeLanguageActivity_MembersInjector(primaryProvider);
  }

  @Override
  public void injectMembers(ChangeLanguageActivity instance) {
    // A null activity is refused before the provider runs, so no presenter is requested for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = primaryProvider.get();
  }

}
