package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.presenter.FeedbackPresenter;

/**
 * Sets presenter9 on a FeedbackActivity from the provider stored at construction.
 */
public final class FeedbackActivityMembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<FeedbackPresenter> presenter9Provider;

  public FeedbackActivityMembersInjector(Provider<FeedbackPresenter> presenter9Provider) {
    this.presenter9Provider = presenter9Provider;
  }

  public static MembersInjector<FeedbackActivity> create(
      Provider<FeedbackPresenter> presenter9Provider) {
    return new FeedbackActivityMembersInjector(presenter9Provider);
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on every injection, so injecting the same activity twice replaces presenter9.
    instance.presenter9 = presenter9Provider.get();
  }
}
