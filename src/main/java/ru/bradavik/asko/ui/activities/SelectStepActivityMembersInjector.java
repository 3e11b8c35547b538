/*
 * Injects an InspectionStepsPresenter into the presenter field of a SelectStepActivity. The
 * provider is stored at construction and resolved on each injectMembers call.
 */
package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.presenter.InspectionStepsPresenter;

/**
 * Sets presenter on a SelectStepActivity. create is the static form of the constructor and does
 * nothing more.
 */
public final class SelectStepActivityMembersInjector implements MembersInjector<SelectStepActivity> {
  private final Provider<InspectionStepsPresenter> presenterProvider;

  public SelectStepActivityMembersInjector(
      Provider<InspectionStepsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectStepActivity> create(
      Provider<InspectionStepsPresenter> presenterProvider) {
    return new SelectStepActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectStepActivity instance) {
    // A null activity throws before presenterProvider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calling this again on the same activity replaces presenter with a new get() result.
    instance.presenter = presenterProvider.get();
  }
}
