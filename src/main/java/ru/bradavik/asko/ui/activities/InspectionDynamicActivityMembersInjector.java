package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.data.network.ImageLoader;
import ru.bradavik.asko.presenter.InspectionFormPresenter;

/**
 * Fills presenter15 and imageLoader on an InspectionDynamicActivity.
 */
public final class InspectionDynamicActivityMembersInjector implements MembersInjector<InspectionDynamicActivity> {
  private final Provider<InspectionFormPresenter> presenter15Provider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public InspectionDynamicActivityMembersInjector(
      Provider<InspectionFormPresenter> presenter15Provider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.presenter15Provider = presenter15Provider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<InspectionDynamicActivity> create(
      Provider<InspectionFormPresenter> presenter15Provider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new InspectionDynamicActivityMembersInjector(presenter15Provider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(InspectionDynamicActivity instance) {
    // Null is rejected first, so no provider runs for a missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Order matters only on failure: if this get() throws, imageLoader stays unassigned.
    instance.presenter15 = presenter15Provider.get();
    instance.imageLoader = imageLoaderProvider.get();
  }
}
