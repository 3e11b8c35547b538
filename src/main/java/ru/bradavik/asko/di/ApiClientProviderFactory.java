/*
 * Supplies AppSchedulers objects by calling InteractorModule.provideSchedulerProvider on every
 * get() call and rejecting a null result. The module instance is fixed at construction.
 */
package ru.bradavik.asko.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiClientProviderFactory implements Factory<ru.bradavik.asko.domain.AppSchedulers> {
  private final InteractorModule module;

  public ApiClientProviderFactory(InteractorModule module) {
    this.module = module;
  }

  @Override
  public ru.bradavik.asko.domain.AppSchedulers get() {
    ru.bradavik.asko.domain.AppSchedulers provided = module.provideSchedulerProvider();
    // Throws NullPointerException with this message if the module returned null, so callers of
    // get() never receive null.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<ru.bradavik.asko.domain.AppSchedulers> create(InteractorModule module) {
    return new ApiClientProviderFactory(module);
  }
}
