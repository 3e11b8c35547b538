package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.presenter.InsuredFormPresenter;

/**
 * Sets presenter17 on an InspectionPersonActivity from the provider fixed at construction.
 */
public final class InspectionPersonActivityMembersInjector implements MembersInjector<InspectionPersonActivity> {
  private final Provider<InsuredFormPresenter> presenter17Provider;

  public InspectionPersonActivityMembersInjector(
      Provider<InsuredFormPresenter> presenter17Provider) {
    this.presenter17Provider = presenter17Provider;
  }

  public static MembersInjector<InspectionPersonActivity> create(
      Provider<InsuredFormPresenter> presenter17Provider) {
    return new InspectionPersonActivityMembersInjector(presenter17Provider);
  }

  @Override
  public void injectMembers(InspectionPersonActivity instance) {
    // Null is refused before the provider runs, and nothing is assigned in that case.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter17 = presenter17Provider.get();
  }
}
