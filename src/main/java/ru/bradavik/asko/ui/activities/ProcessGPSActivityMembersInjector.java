/*
 * Sets up a ProcessGPSActivity with a LocationPresenter, an ImageLoader and a LocalizedStrings.
 * The providers are fixed at construction and resolved only inside injectMembers. That method
 * writes the fields in the order presenter, networkHelper, resourceProvider.
 */
package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.data.network.ImageLoader;
import ru.bradavik.asko.inspection.LocalizedStrings;
import ru.bradavik.asko.presenter.LocationPresenter;

/**
 * Fills presenter, networkHelper and resourceProvider on a ProcessGPSActivity.
 */
public final class ProcessGPSActivityMembersInjector implements MembersInjector<ProcessGPSActivity> {
  private final Provider<LocationPresenter> presenterProvider;

  /**
   * Supplies an ImageLoader, which is stored in the activity's networkHelper field.
   */
  private final Provider<ImageLoader> networkHelperProvider;

  private final Provider<LocalizedStrings> resourceProviderProvider;

  public ProcessGPSActivityMembersInjector(
      Provider<LocationPresenter> presenterProvider,
      Provider<ImageLoader> networkHelperProvider,
      Provider<LocalizedStrings> resourceProviderProvider) {
    this.presenterProvider = presenterProvider;
    this.networkHelperProvider = networkHelperProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  public static MembersInjector<ProcessGPSActivity> create(
      Provider<LocationPresenter> presenterProvider,
      Provider<ImageLoader> networkHelperProvider,
      Provider<LocalizedStrings> resourceProviderProvider) {
    return new ProcessGPSActivityMembersInjector(presenterProvider, networkHelperProvider, resourceProviderProvider);
  }

  @Override
  public void injectMembers(ProcessGPSActivity instance) {
    // No provider is called for a null activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() is called anew on every injection; if one throws, the fields before it are
    // already replaced.
    instance.presenter = presenterProvider.get();
    instance.networkHelper = networkHelperProvider.get();
    instance.resourceProvider = resourceProviderProvider.get();
  }
}
