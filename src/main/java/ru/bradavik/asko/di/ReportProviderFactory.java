/*
 * Yields the LoginFlags built by AppModule.provideStackTraceLogInteractor, with a null check.
 * UploadProviderFactory takes a LoginFlags provider as one of its inputs, so this factory can fill
 * that slot.
 */
package ru.bradavik.asko.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.bradavik.asko.inspection.LoginFlags;

public final class ReportProviderFactory implements Factory<LoginFlags> {
  private final AppModule module;

  public ReportProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LoginFlags get() {
    LoginFlags provided = module.provideStackTraceLogInteractor();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<LoginFlags> create(AppModule module) {
    return new ReportProviderFactory(module);
  }
}
