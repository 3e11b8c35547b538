/*
 * Dagger members injector that fills an existing SberIdResultActivity with a
 * SberPersonDataPresenter and an ImageLoader. The providers are only stored by the constructor or
 * by create. injectMembers checks the target for null and then makes one get call on each
 * provider, the presenter before the loader.
 */
package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;

import ru.bradavik.asko.data.network.ImageLoader;
import ru.bradavik.asko.presenter.SberPersonDataPresenter;

/**
 * Fills SberIdResultActivity's presenter and imageLoader from two providers. The fields are
 * written directly, so they cannot be private.
 */
public final class SberIdResultActivity_MembersInjector implements MembersInjector<SberIdResultActivity> {
  private final Provider<SberPersonDataPresenter> primaryProvider;
  private final Provider<ImageLoader> secondaryProvider;

  public SberIdResultActivity_MembersInjector(Provider<SberPersonDataPresenter> primaryProvider, Provider<ImageLoader> secondaryProvider) {
    this.primaryProvider = primaryProvider;
    this.secondaryProvider = secondaryProvider;
  }

  public static MembersInjector<SberIdResultActivity> create(Provider<SberPersonDataPresenter> primaryProvider, Provider<ImageLoader> secondaryProvider) {
    return new SberIdResultActivity_MembersInjector(primaryProvider, secondaryProvider);
  }

  @Override
  public void injectMembers(SberIdResultActivity instance) {
    // Failing here, before either get call, means a null target never causes a dependency to be
    // requested.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = primaryProvider.get();
    instance.imageLoader = secondaryProvider.get();
  }

}
