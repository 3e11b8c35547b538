/*
 * Fills an InspectionDetailActivity with a presenter, an ImageLoader and a LocalizedStrings. The
 * constructor or create stores the three providers. injectMembers takes one value from each in
 * declaration order and writes it into the matching field.
 */
package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.data.network.ImageLoader;
import ru.bradavik.asko.inspection.LocalizedStrings;
import ru.bradavik.asko.presenter.InspectionDetailPresenter;

/**
 * Fills presenter, imageLoader and resourceProvider on an InspectionDetailActivity.
 */
public final class InspectionDetailActivityMembersInjector implements MembersInjector<InspectionDetailActivity> {
  private final Provider<InspectionDetailPresenter> presenterProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  /**
   * Feeds the activity's resourceProvider field.
   */
  private final Provider<LocalizedStrings> resourceProviderProvider;

  public InspectionDetailActivityMembersInjector(
      Provider<InspectionDetailPresenter> presenterProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<LocalizedStrings> resourceProviderProvider) {
    this.presenterProvider = presenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  public static MembersInjector<InspectionDetailActivity> create(
      Provider<InspectionDetailPresenter> presenterProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<LocalizedStrings> resourceProviderProvider) {
    return new InspectionDetailActivityMembersInjector(presenterProvider, imageLoaderProvider, resourceProviderProvider);
  }

  @Override
  public void injectMembers(InspectionDetailActivity instance) {
    // Null is rejected before any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The order is presenter, imageLoader, resourceProvider. If a later get() throws, the earlier
    // fields are already overwritten.
    instance.presenter = presenterProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.resourceProvider = resourceProviderProvider.get();
  }
}
