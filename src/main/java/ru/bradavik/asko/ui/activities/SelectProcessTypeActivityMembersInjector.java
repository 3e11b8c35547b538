/*
 * Supplies a SelectProcessTypeActivity with a ProcessListPresenter and an ImageLoader. create or
 * the constructor stores the two providers. injectMembers resolves them on each call and writes
 * the presenter and imageLoader fields.
 */
package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.data.network.ImageLoader;
import ru.bradavik.asko.presenter.ProcessListPresenter;

/**
 * Fills presenter and imageLoader on a SelectProcessTypeActivity, in that order.
 */
public final class SelectProcessTypeActivityMembersInjector implements MembersInjector<SelectProcessTypeActivity> {
  private final Provider<ProcessListPresenter> presenterProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  /**
   * The providers are stored as given, with no null check here.
   */
  public SelectProcessTypeActivityMembersInjector(
      Provider<ProcessListPresenter> presenterProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.presenterProvider = presenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<SelectProcessTypeActivity> create(
      Provider<ProcessListPresenter> presenterProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new SelectProcessTypeActivityMembersInjector(presenterProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(SelectProcessTypeActivity instance) {
    if (instance == null) {
      // Null input throws before any provider is used.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If imageLoaderProvider.get() throws, presenter has already been replaced.
    instance.presenter = presenterProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
  }
}
