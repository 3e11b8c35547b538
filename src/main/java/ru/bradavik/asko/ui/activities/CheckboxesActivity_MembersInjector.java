/*
 * Dagger members injector that fills an existing CheckboxesActivity with a FieldSelectionPresenter
 * and a LocalizedStrings. The providers are only stored by the constructor or by create.
 * injectMembers checks the target for null and then makes one get call on each provider, the
 * presenter first and the strings second.
 */
package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;

import ru.bradavik.asko.inspection.LocalizedStrings;
import ru.bradavik.asko.presenter.FieldSelectionPresenter;

/**
 * Fills CheckboxesActivity's presenter and resourceProvider from two providers. The fields are
 * written directly, so they cannot be private.
 */
public final class CheckboxesActivity_MembersInjector implements MembersInjector<CheckboxesActivity> {
  private final Provider<FieldSelectionPresenter> primaryProvider;
  private final Provider<LocalizedStrings> secondaryProvider;

  public CheckboxesActivity_MembersInjector(Provider<FieldSelectionPresenter> primaryProvider, Provider<LocalizedStrings> secondaryProvider) {
    this.primaryProvider = primaryProvider;
    this.secondaryProvider = secondaryProvider;
  }

  public static MembersInjector<CheckboxesActivity> create(Provider<FieldSelectionPresenter> primaryProvider, Provider<LocalizedStrings> secondaryProvider) {
    return new CheckboxesActivity_MembersInjector(primaryProvider, secondaryProvider);
  }

  @Override
  public void injectMembers(CheckboxesActivity instance) {
    // Failing here, before either get call, means a null target never causes a dependency to be
    // requested.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = primaryProvider.get();
    instance.resourceProvider = secondaryProvider.get();
  }

}
