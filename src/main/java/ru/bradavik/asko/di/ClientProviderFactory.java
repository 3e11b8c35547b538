/*
 * Yields an ImageLoader built by HttpModule.provideHttpClient. It calls the module anew on every
 * get() and fails fast with NullPointerException when the module returns null.
 */
package ru.bradavik.asko.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.bradavik.asko.data.network.ImageLoader;

public final class ClientProviderFactory implements Factory<ImageLoader> {
  private final HttpModule module;

  public ClientProviderFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public ImageLoader get() {
    ImageLoader provided = module.provideHttpClient();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<ImageLoader> create(HttpModule module) {
    return new ClientProviderFactory(module);
  }
}
