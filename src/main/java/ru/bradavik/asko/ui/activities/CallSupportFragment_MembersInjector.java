/*
 * Dagger members injector for CallSupportFragment. The provider is kept from construction, and
 * each injectMembers call asks it for an ItemListPresenter2 and stores the result in the
 * fragment's presenter field, replacing any earlier value.
 */
package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;

import ru.bradavik.asko.presenter.ItemListPresenter2;

/**
 * Sets CallSupportFragment's presenter from one provider. The field is written directly, so it
 * cannot be private.
 */
public final class CallSupportFragment_MembersInjector implements MembersInjector<CallSupportFragment> {
  private final Provider<ItemListPresenter2> primaryProvider;

  public CallSupportFragment_MembersInjector(Provider<ItemListPresenter2> primaryProvider) {
    this.primaryProvider = primaryProvider;
  }

  public static MembersInjector<CallSupportFragment> create(Provider<ItemListPresenter2> primaryProvider) {
    return new CallSupportFragment_MembersInjector(primaryProvider);
  }

  @Override
  public void injectMembers(CallSupportFragment instance) {
    // Rejecting null here means the provider is never asked for a presenter that has nowhere to
    // go.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = primaryProvider.get();
  }

}
