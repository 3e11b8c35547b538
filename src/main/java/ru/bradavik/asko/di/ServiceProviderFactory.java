/*
 * Assembles a DeviceInfoProvider by passing a Context and a PermissionsRequester to
 * AppModule.provideDeviceInfoProvider. The PermissionsRequester can come from
 * StorageProviderFactory, which itself needs a Context, so one get() here may resolve a context
 * provider twice. Both dependencies are fetched on every call.
 */
package ru.bradavik.asko.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.bradavik.asko.inspection.PermissionsRequester;

public final class ServiceProviderFactory implements Factory<ru.bradavik.asko.preferences.DeviceInfoProvider> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PermissionsRequester> permissionsRequesterProvider;

  public ServiceProviderFactory(AppModule module, Provider<Context> contextProvider,
      Provider<PermissionsRequester> permissionsRequesterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.permissionsRequesterProvider = permissionsRequesterProvider;
  }

  @Override
  public ru.bradavik.asko.preferences.DeviceInfoProvider get() {
    // The Context is obtained first and the PermissionsRequester second, following Java's
    // left-to-right argument order. A failure in either stops the call before the module runs.
    ru.bradavik.asko.preferences.DeviceInfoProvider provided = module.provideDeviceInfoProvider(contextProvider.get(), permissionsRequesterProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<ru.bradavik.asko.preferences.DeviceInfoProvider> create(AppModule module,
      Provider<Context> contextProvider, Provider<PermissionsRequester> permissionsRequesterProvider) {
    return new ServiceProviderFactory(module, contextProvider, permissionsRequesterProvider);
  }
}
