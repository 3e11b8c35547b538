/*
 * Passes through whatever AppModule.provideDatabaseProvider returns as a MetricsReporter, calling
 * it on every get().
 */
package ru.bradavik.asko.di;

import dagger.internal.Factory;

import ru.bradavik.asko.inspection.MetricsReporter;

public final class NavigationProviderFactory implements Factory<MetricsReporter> {
  private final AppModule module;

  public NavigationProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MetricsReporter get() {
    // No null check is made here, so a null from the module reaches the caller.
    return module.provideDatabaseProvider();
  }

  public static Factory<MetricsReporter> create(AppModule module) {
    return new NavigationProviderFactory(module);
  }
}
