/*
 * Supplies an InsuredFormPresenter to an InspectionPersonActivity's presenter field. create builds
 * the injector, and injectMembers applies it to each activity.
 */
package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.presenter.InsuredFormPresenter;

/**
 * Sets presenter on an InspectionPersonActivity from the provider fixed at construction.
 */
public final class InspectionPersonActivityMembersInjector implements MembersInjector<InspectionPersonActivity> {
  private final Provider<InsuredFormPresenter> presenterProvider;

  public InspectionPersonActivityMembersInjector(
      Provider<InsuredFormPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InspectionPersonActivity> create(
      Provider<InsuredFormPresenter> presenterProvider) {
    return new InspectionPersonActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InspectionPersonActivity instance) {
    // Null input fails fast, before presenterProvider.get() is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calling injectMembers again replaces presenter with a new get() result.
    instance.presenter = presenterProvider.get();
  }
}
