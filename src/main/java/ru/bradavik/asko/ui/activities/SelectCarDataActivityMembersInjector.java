/*
 * Injects a CarDataDispatcher and a LocalizedStrings into a SelectCarDataActivity. The dispatcher
 * goes into the field named factory and the strings into resourceProvider. create builds the
 * injector, and injectMembers fills one activity per call.
 */
package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.domain.CarDataDispatcher;
import ru.bradavik.asko.inspection.LocalizedStrings;

public final class SelectCarDataActivityMembersInjector implements MembersInjector<SelectCarDataActivity> {
  /**
   * Source for the activity's factory field; the value it gives is a CarDataDispatcher.
   */
  private final Provider<CarDataDispatcher> factoryProvider;

  private final Provider<LocalizedStrings> resourceProviderProvider;

  public SelectCarDataActivityMembersInjector(
      Provider<CarDataDispatcher> factoryProvider,
      Provider<LocalizedStrings> resourceProviderProvider) {
    this.factoryProvider = factoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  public static MembersInjector<SelectCarDataActivity> create(
      Provider<CarDataDispatcher> factoryProvider,
      Provider<LocalizedStrings> resourceProviderProvider) {
    return new SelectCarDataActivityMembersInjector(factoryProvider, resourceProviderProvider);
  }

  @Override
  public void injectMembers(SelectCarDataActivity instance) {
    // A null activity fails before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // factory is set before resourceProvider, so an exception from the second get() leaves factory
    // already replaced.
    instance.factory = factoryProvider.get();
    instance.resourceProvider = resourceProviderProvider.get();
  }
}
