/*
 * Supplies DefaultStrings via AppModule.provideDeviceInteractor, which receives a Context taken
 * from contextProvider at the moment get() is called. Any Provider<Context>, such as
 * ContextProviderFactory, can feed it.
 */
package ru.bradavik.asko.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoggerProviderFactory implements Factory<ru.bradavik.asko.domain.DefaultStrings> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public LoggerProviderFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ru.bradavik.asko.domain.DefaultStrings get() {
    // If contextProvider throws, as ContextProviderFactory does on a null context, that exception
    // escapes before the module is reached.
    ru.bradavik.asko.domain.DefaultStrings provided = module.provideDeviceInteractor(contextProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<ru.bradavik.asko.domain.DefaultStrings> create(AppModule module,
      Provider<Context> contextProvider) {
    return new LoggerProviderFactory(module, contextProvider);
  }
}
