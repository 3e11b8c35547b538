/*
 * Builds a DeviceStatus through AppModule.provideSystemInteractor from a Context drawn during
 * get(). SessionProviderFactory and ViewModelFactory both take a DeviceStatus provider, so each of
 * their get() calls can reach this one and, through it, the context provider.
 */
package ru.bradavik.asko.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.bradavik.asko.inspection.DeviceStatus;

public final class SyncProviderFactory implements Factory<DeviceStatus> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public SyncProviderFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceStatus get() {
    DeviceStatus provided = module.provideSystemInteractor(contextProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<DeviceStatus> create(AppModule module,
      Provider<Context> contextProvider) {
    return new SyncProviderFactory(module, contextProvider);
  }
}
