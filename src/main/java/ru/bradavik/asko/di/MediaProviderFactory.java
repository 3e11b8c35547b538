/*
 * Produces a StorIoRepository through DatabaseModule.provideMainDatabase, with a Context drawn on
 * each get(). FileProviderFactory has the same result type but calls provideLogDatabase, so the
 * two factories differ only in which module method they call.
 */
package ru.bradavik.asko.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.bradavik.asko.data.storage.StorIoRepository;

public final class MediaProviderFactory implements Factory<StorIoRepository> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public MediaProviderFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StorIoRepository get() {
    StorIoRepository provided = module.provideMainDatabase(contextProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<StorIoRepository> create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new MediaProviderFactory(module, contextProvider);
  }
}
