/*
 * Gives an InspectionDynamicActivity its InspectionFormPresenter and ImageLoader. The injector
 * keeps only the two providers. injectMembers resolves them each time it is called and writes the
 * activity's presenter and imageLoader fields.
 */
package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.data.network.ImageLoader;
import ru.bradavik.asko.presenter.InspectionFormPresenter;

/**
 * Fills presenter and imageLoader on an InspectionDynamicActivity.
 */
public final class InspectionDynamicActivityMembersInjector implements MembersInjector<InspectionDynamicActivity> {
  private final Provider<InspectionFormPresenter> presenterProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public InspectionDynamicActivityMembersInjector(
      Provider<InspectionFormPresenter> presenterProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.presenterProvider = presenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<InspectionDynamicActivity> create(
      Provider<InspectionFormPresenter> presenterProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new InspectionDynamicActivityMembersInjector(presenterProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(InspectionDynamicActivity instance) {
    // A null activity stops here, so neither provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // presenter is set first; if imageLoaderProvider.get() then throws, presenter keeps its new
    // value.
    instance.presenter = presenterProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
  }
}
