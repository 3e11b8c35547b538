/*
 * Returns the SystemInfoModel from AppModule.provideSystemInfoModel, checked for null on every
 * get(). It is one of the four inputs UploadProviderFactory takes, and it has no dependencies of
 * its own.
 */
package ru.bradavik.asko.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.bradavik.asko.model.SystemInfoModel;

public final class SettingsProviderFactory implements Factory<SystemInfoModel> {
  private final AppModule module;

  public SettingsProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SystemInfoModel get() {
    SystemInfoModel provided = module.provideSystemInfoModel();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<SystemInfoModel> create(AppModule module) {
    return new SettingsProviderFactory(module);
  }
}
