/*
 * Creates an ApiClientFactory by collecting four dependencies (a Context, LoginFlags, a
 * LogPresenter and a SystemInfoModel) and passing them to ApiModule.provideApiClientFactory. The
 * LoginFlags and SystemInfoModel inputs can be ReportProviderFactory and SettingsProviderFactory,
 * both built on AppModule, while the module here is ApiModule. Every get() resolves all four
 * providers again before calling the module.
 */
package ru.bradavik.asko.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.bradavik.asko.data.network.ApiClientFactory;
import ru.bradavik.asko.model.SystemInfoModel;
import ru.bradavik.asko.inspection.LoginFlags;
import ru.bradavik.asko.inspection.LogPresenter;

public final class UploadProviderFactory implements Factory<ApiClientFactory> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LoginFlags> loginFlagsProvider;

  private final Provider<LogPresenter> logPresenterProvider;

  private final Provider<SystemInfoModel> systemInfoModelProvider;

  public UploadProviderFactory(ApiModule module, Provider<Context> contextProvider,
      Provider<LoginFlags> loginFlagsProvider, Provider<LogPresenter> logPresenterProvider,
      Provider<SystemInfoModel> systemInfoModelProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loginFlagsProvider = loginFlagsProvider;
    this.logPresenterProvider = logPresenterProvider;
    this.systemInfoModelProvider = systemInfoModelProvider;
  }

  @Override
  public ApiClientFactory get() {
    // Arguments resolve left to right: context, login flags, log presenter, then system info. An
    // exception from an earlier provider means later ones are never asked, and a null result from
    // the module is rejected on the next line.
    ApiClientFactory provided = module.provideApiClientFactory(contextProvider.get(), loginFlagsProvider.get(), logPresenterProvider.get(), systemInfoModelProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<ApiClientFactory> create(ApiModule module,
      Provider<Context> contextProvider, Provider<LoginFlags> loginFlagsProvider,
      Provider<LogPresenter> logPresenterProvider, Provider<SystemInfoModel> systemInfoModelProvider) {
    return new UploadProviderFactory(module, contextProvider, loginFlagsProvider, logPresenterProvider, systemInfoModelProvider);
  }
}
