/*
 * Produces a LocationSource from InteractorModule.provideLocationProvider, which is given a
 * DeviceStatus fetched on each get(). That DeviceStatus can come from SyncProviderFactory, so the
 * chain runs from an AppModule-built status object into this InteractorModule method.
 */
package ru.bradavik.asko.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.bradavik.asko.inspection.DeviceStatus;
import ru.bradavik.asko.inspection.LocationSource;

public final class SessionProviderFactory implements Factory<LocationSource> {
  private final InteractorModule module;

  private final Provider<DeviceStatus> deviceStatusProvider;

  public SessionProviderFactory(InteractorModule module, Provider<DeviceStatus> deviceStatusProvider) {
    this.module = module;
    this.deviceStatusProvider = deviceStatusProvider;
  }

  @Override
  public LocationSource get() {
    // A null LocationSource is turned into NullPointerException, but the DeviceStatus argument
    // itself is not checked here.
    LocationSource provided = module.provideLocationProvider(deviceStatusProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<LocationSource> create(
      InteractorModule module, Provider<DeviceStatus> deviceStatusProvider) {
    return new SessionProviderFactory(module, deviceStatusProvider);
  }
}
