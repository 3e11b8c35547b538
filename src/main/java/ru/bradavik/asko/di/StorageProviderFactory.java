/*
 * Supplies a PermissionsRequester made by AppModule.providePermissionInteractor from a Context
 * fetched at each get(). ServiceProviderFactory takes a PermissionsRequester provider, so this
 * factory can sit beneath it.
 */
package ru.bradavik.asko.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.bradavik.asko.inspection.PermissionsRequester;

public final class StorageProviderFactory implements Factory<PermissionsRequester> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public StorageProviderFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PermissionsRequester get() {
    // The module is invoked anew per call, so whether the same requester comes back is up to the
    // module.
    PermissionsRequester provided = module.providePermissionInteractor(contextProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<PermissionsRequester> create(AppModule module,
      Provider<Context> contextProvider) {
    return new StorageProviderFactory(module, contextProvider);
  }
}
