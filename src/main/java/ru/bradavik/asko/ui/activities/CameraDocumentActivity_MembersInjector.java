/*
 * Dagger members injector that gives an existing CameraDocumentActivity its CameraPresenter and
 * its LogPresenter. The constructor and create only store the providers. injectMembers checks the
 * target for null, then calls get on each provider, writing presenter before logInteractor.
 */
package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;

import ru.bradavik.asko.inspection.LogPresenter;
import ru.bradavik.asko.presenter.CameraPresenter;

/**
 * Sets CameraDocumentActivity's presenter and log from their providers. The fields are written directly, so they
 * cannot be private.
 */
public final class CameraDocumentActivity_MembersInjector implements MembersInjector<CameraDocumentActivity> {
  private final Provider<CameraPresenter> primaryProvider;
  /**
   * Source for the activity's logInteractor field, asked once per injectMembers call.
   */
  private final Provider<LogPresenter> logInteractorProvider;

  public CameraDocumentActivity_MembersInjector(Provider<CameraPresenter> primaryProvider, Provider<LogPresenter> logInteractorProvider) {
    this.primaryProvider = primaryProvider;
    this.logInteractorProvider = logInteractorProvider;
  }

  public static MembersInjector<CameraDocumentActivity> create(Provider<CameraPresenter> primaryProvider, Provider<LogPresenter> logInteractorProvider) {
    return new CameraDocumentActivity_MembersInjector(primaryProvider, logInteractorProvider);
  }

  @Override
  public void injectMembers(CameraDocumentActivity instance) {
    // Throwing here leaves both providers untouched when there is no activity to fill.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = primaryProvider.get();
    instance.logInteractor = logInteractorProvider.get();
  }

}
