/*
 * Hands out the InspectionLoadingRelay that InteractorModule.provideLogStorageInteractor returns,
 * with a null check. get() reaches the module on each call and takes no other dependencies, so the
 * result depends only on the module's own state.
 */
package ru.bradavik.asko.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.bradavik.asko.inspection.InspectionLoadingRelay;

public final class ConfigProviderFactory implements Factory<InspectionLoadingRelay> {
  private final InteractorModule module;

  public ConfigProviderFactory(InteractorModule module) {
    this.module = module;
  }

  @Override
  public InspectionLoadingRelay get() {
    InspectionLoadingRelay provided = module.provideLogStorageInteractor();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<InspectionLoadingRelay> create(InteractorModule module) {
    return new ConfigProviderFactory(module);
  }
}
