package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.presenter.InstructionResultPresenter;

/**
 * Sets presenter18 on an InstructionResultActivity. The provider is not called or null-checked
 * until injection.
 */
public final class InstructionResultActivityMembersInjector implements MembersInjector<InstructionResultActivity> {
  private final Provider<InstructionResultPresenter> presenter18Provider;

  public InstructionResultActivityMembersInjector(
      Provider<InstructionResultPresenter> presenter18Provider) {
    this.presenter18Provider = presenter18Provider;
  }

  public static MembersInjector<InstructionResultActivity> create(
      Provider<InstructionResultPresenter> presenter18Provider) {
    return new InstructionResultActivityMembersInjector(presenter18Provider);
  }

  @Override
  public void injectMembers(InstructionResultActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly, so it must stay visible from this package.
    instance.presenter18 = presenter18Provider.get();
  }
}
