package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.presenter.InspectionStepsPresenter;

/**
 * Sets presenter37 on a SelectStepActivity. create is the static form of the constructor and does
 * nothing more.
 */
public final class SelectStepActivityMembersInjector implements MembersInjector<SelectStepActivity> {
  private final Provider<InspectionStepsPresenter> presenter37Provider;

  public SelectStepActivityMembersInjector(
      Provider<InspectionStepsPresenter> presenter37Provider) {
    this.presenter37Provider = presenter37Provider;
  }

  public static MembersInjector<SelectStepActivity> create(
      Provider<InspectionStepsPresenter> presenter37Provider) {
    return new SelectStepActivityMembersInjector(presenter37Provider);
  }

  @Override
  public void injectMembers(SelectStepActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly, so it cannot be private in SelectStepActivity.
    instance.presenter37 = presenter37Provider.get();
  }
}
