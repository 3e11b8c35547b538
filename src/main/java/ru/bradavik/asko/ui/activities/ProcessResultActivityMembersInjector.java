/*
 * Gives a ProcessResultActivity a StepsPresenter and a LocalizedStrings. The injector holds only
 * the two providers. Each injectMembers call resolves both and writes them into presenter and
 * resourceProvider.
 */
package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.inspection.LocalizedStrings;
import ru.bradavik.asko.presenter.StepsPresenter;

/**
 * Fills presenter and resourceProvider on a ProcessResultActivity.
 */
public final class ProcessResultActivityMembersInjector implements MembersInjector<ProcessResultActivity> {
  private final Provider<StepsPresenter> presenterProvider;

  private final Provider<LocalizedStrings> resourceProviderProvider;

  /**
   * Stores the providers without calling them, so no presenter is requested until injection.
   */
  public ProcessResultActivityMembersInjector(
      Provider<StepsPresenter> presenterProvider,
      Provider<LocalizedStrings> resourceProviderProvider) {
    this.presenterProvider = presenterProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  public static MembersInjector<ProcessResultActivity> create(
      Provider<StepsPresenter> presenterProvider,
      Provider<LocalizedStrings> resourceProviderProvider) {
    return new ProcessResultActivityMembersInjector(presenterProvider, resourceProviderProvider);
  }

  @Override
  public void injectMembers(ProcessResultActivity instance) {
    // A null activity throws here, before either provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // presenter is written first, so a failure in the second get() leaves it already replaced.
    instance.presenter = presenterProvider.get();
    instance.resourceProvider = resourceProviderProvider.get();
  }
}
