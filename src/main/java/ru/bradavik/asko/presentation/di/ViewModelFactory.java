/*
 * Creates an InspectionDataSender from seven providers: app preferences, device status, the
 * inspection2 package's InspectionRepository, InspectionQueryRepository and
 * NetworkQueryRepository, app schedulers and a log presenter. Several inputs match outputs of the
 * di factories (AppPreferences from DatabaseProviderFactory, DeviceStatus from
 * SyncProviderFactory, AppSchedulers from ApiClientProviderFactory), so one get() here can fan out
 * through those chains. Each get() builds a new InspectionDataSender without a null check.
 */
package ru.bradavik.asko.presentation.di;

import dagger.internal.Factory;
import javax.inject.Provider;

import ru.bradavik.asko.inspection.DeviceStatus;
import ru.bradavik.asko.inspection.LogPresenter;
import ru.bradavik.asko.inspection2.NetworkQueryRepository;
import ru.bradavik.asko.inspection2.InspectionRepository;
import ru.bradavik.asko.inspection2.InspectionQueryRepository;

public final class ViewModelFactory implements Factory<InspectionDataSender> {
  private final Provider<ru.bradavik.asko.preferences.AppPreferences> appPreferencesProvider;

  private final Provider<DeviceStatus> deviceStatusProvider;

  /**
   * Through the import, this is ru.bradavik.asko.inspection2.InspectionRepository, not the
   * inspection package type that PresenterFactory and UploadPresenterFactory use.
   */
  private final Provider<InspectionRepository> inspectionRepositoryProvider;

  private final Provider<InspectionQueryRepository> inspectionQueryRepositoryProvider;

  private final Provider<NetworkQueryRepository> networkQueryRepositoryProvider;

  private final Provider<ru.bradavik.asko.domain.AppSchedulers> appSchedulersProvider;

  private final Provider<LogPresenter> logPresenterProvider;

  /**
   * Stores the providers without calling them, so resolution waits until get().
   */
  public ViewModelFactory(
      Provider<ru.bradavik.asko.preferences.AppPreferences> appPreferencesProvider,
      Provider<DeviceStatus> deviceStatusProvider,
      Provider<InspectionRepository> inspectionRepositoryProvider,
      Provider<InspectionQueryRepository> inspectionQueryRepositoryProvider,
      Provider<NetworkQueryRepository> networkQueryRepositoryProvider,
      Provider<ru.bradavik.asko.domain.AppSchedulers> appSchedulersProvider,
      Provider<LogPresenter> logPresenterProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.deviceStatusProvider = deviceStatusProvider;
    this.inspectionRepositoryProvider = inspectionRepositoryProvider;
    this.inspectionQueryRepositoryProvider = inspectionQueryRepositoryProvider;
    this.networkQueryRepositoryProvider = networkQueryRepositoryProvider;
    this.appSchedulersProvider = appSchedulersProvider;
    this.logPresenterProvider = logPresenterProvider;
  }

  @Override
  public InspectionDataSender get() {
    // All seven providers are resolved left to right at this moment. The order must follow the
    // InspectionDataSender constructor, and an exception from one provider stops the rest.
    return new InspectionDataSender(
        appPreferencesProvider.get(),
        deviceStatusProvider.get(),
        inspectionRepositoryProvider.get(),
        inspectionQueryRepositoryProvider.get(),
        networkQueryRepositoryProvider.get(),
        appSchedulersProvider.get(),
        logPresenterProvider.get());
  }

  /**
   * Same wiring as the constructor, exposed as a static method that returns the Factory interface.
   */
  public static Factory<InspectionDataSender> create(
      Provider<ru.bradavik.asko.preferences.AppPreferences> appPreferencesProvider,
      Provider<DeviceStatus> deviceStatusProvider,
      Provider<InspectionRepository> inspectionRepositoryProvider,
      Provider<InspectionQueryRepository> inspectionQueryRepositoryProvider,
      Provider<NetworkQueryRepository> networkQueryRepositoryProvider,
      Provider<ru.bradavik.asko.domain.AppSchedulers> appSchedulersProvider,
      Provider<LogPresenter> logPresenterProvider) {
    return new ViewModelFactory(
        appPreferencesProvider, deviceStatusProvider, inspectionRepositoryProvider,
        inspectionQueryRepositoryProvider, networkQueryRepositoryProvider, appSchedulersProvider,
        logPresenterProvider);
  }
}
