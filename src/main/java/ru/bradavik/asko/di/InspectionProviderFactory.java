/*
 * Returns the SberAuthModel that AppModule.provideInspectionModel creates, with no inputs besides
 * the module. It invokes the module once per get() and throws NullPointerException rather than
 * passing on a null.
 */
package ru.bradavik.asko.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.bradavik.asko.model.SberAuthModel;

public final class InspectionProviderFactory implements Factory<SberAuthModel> {
  private final AppModule module;

  public InspectionProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SberAuthModel get() {
    SberAuthModel provided = module.provideInspectionModel();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<SberAuthModel> create(AppModule module) {
    return new InspectionProviderFactory(module);
  }
}
