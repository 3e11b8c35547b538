package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;

import ru.bradavik.asko.presenter.CameraPresenter;

/**
 * Sets CameraDocumentActivity's presenter from one provider. The field is written directly, so it
 * cannot be private.
 */
public final class CameraDocumentActivity_MembersInjector implements MembersInjector<CameraDocumentActivity> {
  private final Provider<CameraPresenter> primaryProvider;

  public CameraDocumentActivity_MembersInjector(Provider<CameraPresenter> primaryProvider) {
    this.primaryProvider = primaryProvider;
  }

  public static MembersInjector<CameraDocumentActivity> create(Provider<CameraPresenter> primaryProvider) {
    return new CameraDocumentActivity_MembersInjector(primaryProvider);
  }

  @Override
  public void injectMembers(CameraDocumentActivity instance) {
    // Checked before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = primaryProvider.get();
  }

}
