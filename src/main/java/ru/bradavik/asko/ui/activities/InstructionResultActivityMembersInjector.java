/*
 * Injects an InstructionResultPresenter into the presenter field of an InstructionResultActivity.
 * Build the injector with create or the constructor, then call injectMembers on each activity.
 */
package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.presenter.InstructionResultPresenter;

/**
 * Sets presenter on an InstructionResultActivity. The provider is not called or null-checked
 * until injection.
 */
public final class InstructionResultActivityMembersInjector implements MembersInjector<InstructionResultActivity> {
  private final Provider<InstructionResultPresenter> presenterProvider;

  public InstructionResultActivityMembersInjector(
      Provider<InstructionResultPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InstructionResultActivity> create(
      Provider<InstructionResultPresenter> presenterProvider) {
    return new InstructionResultActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InstructionResultActivity instance) {
    // Only the activity is checked for null; a null provider would instead fail with a
    // NullPointerException on the get() call below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Repeated injection overwrites presenter.
    instance.presenter = presenterProvider.get();
  }
}
