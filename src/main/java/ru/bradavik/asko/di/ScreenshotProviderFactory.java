/*
 * Creates a PreferencesManager by giving AppModule.providePreferencesManager a Context read from
 * contextProvider during get(). Its output type matches the PreferencesManager input of
 * DatabaseProviderFactory, so the two can be chained, with a get() there triggering a get() here.
 */
package ru.bradavik.asko.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScreenshotProviderFactory implements Factory<ru.bradavik.asko.preferences.PreferencesManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ScreenshotProviderFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ru.bradavik.asko.preferences.PreferencesManager get() {
    // A null from the module becomes a NullPointerException here, before any dependent factory
    // sees it.
    ru.bradavik.asko.preferences.PreferencesManager provided = module.providePreferencesManager(contextProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<ru.bradavik.asko.preferences.PreferencesManager> create(AppModule module,
      Provider<Context> contextProvider) {
    return new ScreenshotProviderFactory(module, contextProvider);
  }
}
