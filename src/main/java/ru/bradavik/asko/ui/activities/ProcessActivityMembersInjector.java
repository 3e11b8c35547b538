/*
 * Wires a ProcessActivity with a ProcessInspectionPresenter, an ImageLoader, a LocalizedStrings
 * and an AppSchedulers. The constructor or create stores the four providers unresolved.
 * injectMembers asks each one for a value and writes it into the activity, so every call resolves
 * all four again.
 */
package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.data.network.ImageLoader;
import ru.bradavik.asko.domain.AppSchedulers;
import ru.bradavik.asko.inspection.LocalizedStrings;
import ru.bradavik.asko.presenter.ProcessInspectionPresenter;

/**
 * Fills presenter, imageLoader, resourceProvider and presenterConfiguration on a
 * ProcessActivity, in that order.
 */
public final class ProcessActivityMembersInjector implements MembersInjector<ProcessActivity> {
  private final Provider<ProcessInspectionPresenter> presenterProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<LocalizedStrings> resourceProviderProvider;

  /**
   * Provides the AppSchedulers that injectMembers stores in the activity field named
   * presenterConfiguration.
   */
  private final Provider<AppSchedulers> presenterConfigurationProvider;

  public ProcessActivityMembersInjector(
      Provider<ProcessInspectionPresenter> presenterProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<LocalizedStrings> resourceProviderProvider,
      Provider<AppSchedulers> presenterConfigurationProvider) {
    this.presenterProvider = presenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.presenterConfigurationProvider = presenterConfigurationProvider;
  }

  public static MembersInjector<ProcessActivity> create(
      Provider<ProcessInspectionPresenter> presenterProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<LocalizedStrings> resourceProviderProvider,
      Provider<AppSchedulers> presenterConfigurationProvider) {
    return new ProcessActivityMembersInjector(presenterProvider, imageLoaderProvider, resourceProviderProvider, presenterConfigurationProvider);
  }

  @Override
  public void injectMembers(ProcessActivity instance) {
    // A null activity throws before any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If any get() throws, the fields written before it keep their new values and the rest keep
    // their old ones. For example, a failure in imageLoaderProvider leaves presenter replaced and
    // resourceProvider and presenterConfiguration untouched.
    instance.presenter = presenterProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.resourceProvider = resourceProviderProvider.get();
    instance.presenterConfiguration = presenterConfigurationProvider.get();
  }
}
