/*
 * Constructs a QueryProvider from four injected dependencies: the inspection package's
 * InspectionRepository, InspectionRepository2 and SettingsInteractor, plus the inspection2
 * package's InspectionRepository2. Each get() builds a new QueryProvider and asks each provider
 * for its instance at that time, so whether the dependencies are shared depends on those
 * providers. The result is not checked for null.
 */
package ru.bradavik.asko.inspection.query.factory;

import dagger.internal.Factory;
import javax.inject.Provider;

import ru.bradavik.asko.inspection.InspectionRepository;
import ru.bradavik.asko.inspection.SettingsInteractor;
import ru.bradavik.asko.inspection.InspectionRepository2;

public final class UploadPresenterFactory implements Factory<QueryProvider> {
  private final Provider<InspectionRepository> inspectionRepositoryProvider;

  private final Provider<InspectionRepository2> inspectionRepository2Provider;

  private final Provider<SettingsInteractor> settingsInteractorProvider;

  /**
   * This is the inspection2 InspectionRepository2. It is distinct from
   * inspectionRepository2Provider above, which supplies the inspection type of the same simple
   * name.
   */
  private final Provider<ru.bradavik.asko.inspection2.InspectionRepository2> repositoryProvider;

  public UploadPresenterFactory(
      Provider<InspectionRepository> inspectionRepositoryProvider,
      Provider<InspectionRepository2> inspectionRepository2Provider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<ru.bradavik.asko.inspection2.InspectionRepository2> repositoryProvider) {
    this.inspectionRepositoryProvider = inspectionRepositoryProvider;
    this.inspectionRepository2Provider = inspectionRepository2Provider;
    this.settingsInteractorProvider = settingsInteractorProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public QueryProvider get() {
    // Providers are asked in argument order, left to right, and a failure in any of them stops
    // construction of the QueryProvider.
    return new QueryProvider(inspectionRepositoryProvider.get(), inspectionRepository2Provider.get(),
        settingsInteractorProvider.get(), repositoryProvider.get());
  }

  /**
   * Same as the constructor. The fully qualified inspection2 type in the signature is what sets
   * the last parameter apart from the second, which has the same simple name.
   */
  public static Factory<QueryProvider> create(
      Provider<InspectionRepository> inspectionRepositoryProvider,
      Provider<InspectionRepository2> inspectionRepository2Provider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<ru.bradavik.asko.inspection2.InspectionRepository2> repositoryProvider) {
    return new UploadPresenterFactory(inspectionRepositoryProvider, inspectionRepository2Provider,
        settingsInteractorProvider, repositoryProvider);
  }
}
