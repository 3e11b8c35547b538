/*
 * Produces a StorIoRepository through DatabaseModule.provideLogDatabase. The Context is taken from
 * its provider inside get() rather than at construction, so the context need not exist when the
 * factory is built.
 */
package ru.bradavik.asko.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.bradavik.asko.data.storage.StorIoRepository;

public final class FileProviderFactory implements Factory<StorIoRepository> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public FileProviderFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StorIoRepository get() {
    // Nothing here caches the result, so two get() calls make two module calls.
    StorIoRepository provided = module.provideLogDatabase(contextProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<StorIoRepository> create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new FileProviderFactory(module, contextProvider);
  }
}
