/*
 * Hands out the InspectionRequestModel that AppModule.provideSettingsModel returns, with no other
 * dependency involved. Each get() calls the module once and throws NullPointerException instead of
 * returning null.
 */
package ru.bradavik.asko.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.bradavik.asko.model.InspectionRequestModel;

public final class UserProviderFactory implements Factory<InspectionRequestModel> {
  private final AppModule module;

  public UserProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public InspectionRequestModel get() {
    InspectionRequestModel provided = module.provideSettingsModel();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<InspectionRequestModel> create(AppModule module) {
    return new UserProviderFactory(module);
  }
}
