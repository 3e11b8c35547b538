/*
 * Dagger members injector for ContractActivity. Each injectMembers call takes one
 * ContractPresenter from the stored provider and writes it into the activity's presenter field.
 */
package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;

import ru.bradavik.asko.presenter.ContractPresenter;

/**
 * Sets ContractActivity's presenter from one provider. The field is written directly, so it
 * cannot be private.
 */
public final class ContractActivity_MembersInjector implements MembersInjector<ContractActivity> {
  private final Provider<ContractPresenter> primaryProvider;

  public ContractActivity_MembersInjector(Provider<ContractPresenter> primaryProvider) {
    this.primaryProvider = primaryProvider;
  }

  public static MembersInjector<ContractActivity> create(Provider<ContractPresenter> primaryProvider) {
    return new ContractActivity_MembersInjector(primaryProvider);
  }

  @Override
  public void injectMembers(ContractActivity instance) {
    // The null check runs before the provider, so a null target requests nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = primaryProvider.get();
  }

}
