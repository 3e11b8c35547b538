/*
 * Supplies a FileDownloader from ApiModule.provideApiErrorMapper each time get() runs. No instance
 * is cached here, so whether the same one comes back is decided by the module or by any provider
 * wrapped around this factory.
 */
package ru.bradavik.asko.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.bradavik.asko.data.network.FileDownloader;

public final class AuthProviderFactory implements Factory<FileDownloader> {
  private final ApiModule module;

  public AuthProviderFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public FileDownloader get() {
    FileDownloader provided = module.provideApiErrorMapper();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<FileDownloader> create(ApiModule module) {
    return new AuthProviderFactory(module);
  }
}
