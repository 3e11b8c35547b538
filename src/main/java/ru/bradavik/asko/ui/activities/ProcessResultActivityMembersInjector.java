package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.inspection.LocalizedStrings;
import ru.bradavik.asko.presenter.StepsPresenter;

/**
 * Fills presenter25 and resourceProvider on a ProcessResultActivity.
 */
public final class ProcessResultActivityMembersInjector implements MembersInjector<ProcessResultActivity> {
  private final Provider<StepsPresenter> presenter25Provider;

  private final Provider<LocalizedStrings> resourceProviderProvider;

  public ProcessResultActivityMembersInjector(
      Provider<StepsPresenter> presenter25Provider,
      Provider<LocalizedStrings> resourceProviderProvider) {
    this.presenter25Provider = presenter25Provider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  public static MembersInjector<ProcessResultActivity> create(
      Provider<StepsPresenter> presenter25Provider,
      Provider<LocalizedStrings> resourceProviderProvider) {
    return new ProcessResultActivityMembersInjector(presenter25Provider, resourceProviderProvider);
  }

  @Override
  public void injectMembers(ProcessResultActivity instance) {
    // A null target throws before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again and overwrites both fields.
    instance.presenter25 = presenter25Provider.get();
    instance.resourceProvider = resourceProviderProvider.get();
  }
}
