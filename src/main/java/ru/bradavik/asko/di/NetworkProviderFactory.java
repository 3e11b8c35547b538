/*
 * Serves the FilterRequest from NetworkConfigModule.getNetworkConfig. It reads through the module
 * each time get() runs and throws NullPointerException when the module yields null, so callers
 * receive a non-null value.
 */
package ru.bradavik.asko.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.bradavik.asko.data.network.config.FilterRequest;

public final class NetworkProviderFactory implements Factory<FilterRequest> {
  private final NetworkConfigModule module;

  public NetworkProviderFactory(NetworkConfigModule module) {
    this.module = module;
  }

  @Override
  public FilterRequest get() {
    FilterRequest provided = module.getNetworkConfig();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<FilterRequest> create(NetworkConfigModule module) {
    return new NetworkProviderFactory(module);
  }
}
