package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;

import ru.bradavik.asko.mvp.presenter.CallSupportPresenter;

/**
 * Sets CallSupportFragment's presenter3 from one provider. The field is written directly, so it
 * cannot be private.
 */
public final class CallSupportFragment_MembersInjector implements MembersInjector<CallSupportFragment> {
  private final Provider<CallSupportPresenter> primaryProvider;

  public CallSupportFragment_MembersInjector(Provider<CallSupportPresenter> primaryProvider) {
    this.primaryProvider = primaryProvider;
  }

  public static MembersInjector<CallSupportFragment> create(Provider<CallSupportPresenter> primaryProvider) {
    return new CallSupportFragment_MembersInjector(primaryProvider);
  }

  @Override
  public void injectMembers(CallSupportFragment instance) {
    // Checked before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter3 = primaryProvider.get();
  }

}
