/*
 * Creates an InteractorSelector from eight injected collaborators, all from the inspection
 * package: two repositories, a network repository, a file-sending presenter, a query interactor
 * and three interactors. The factory holds only Provider references, so nothing is resolved when
 * it is constructed. Every get() asks all eight providers for an instance and builds a fresh
 * InteractorSelector, and whether those dependencies are new or shared per call is decided by the
 * providers handed in, not by this class. Unlike most of the module-backed factories in di, no
 * null check is applied to the result.
 */
package ru.bradavik.asko.presentation.di;

import dagger.internal.Factory;
import javax.inject.Provider;

import ru.bradavik.asko.inspection.InspectionProcessNetworkRepository;
import ru.bradavik.asko.inspection.FileSendingPresenter;
import ru.bradavik.asko.inspection.InspectionProcessQueryInteractor;
import ru.bradavik.asko.inspection.InspectionInteractor2;
import ru.bradavik.asko.inspection.LocalInspectionInteractor;
import ru.bradavik.asko.inspection.InspectionRepository;
import ru.bradavik.asko.inspection.NewInspectionInteractor;
import ru.bradavik.asko.inspection.InspectionRepository2;

public final class PresenterFactory implements Factory<InteractorSelector> {
  /**
   * InspectionRepository here is the inspection package type, not the inspection2 type that
   * ViewModelFactory uses.
   */
  private final Provider<InspectionRepository> inspectionRepositoryProvider;

  private final Provider<NewInspectionInteractor> newInspectionInteractorProvider;

  private final Provider<InspectionRepository2> inspectionRepository2Provider;

  private final Provider<InspectionProcessNetworkRepository> inspectionProcessNetworkRepositoryProvider;

  private final Provider<FileSendingPresenter> fileSendingPresenterProvider;

  private final Provider<InspectionProcessQueryInteractor> inspectionProcessQueryInteractorProvider;

  private final Provider<InspectionInteractor2> inspectionInteractor2Provider;

  private final Provider<LocalInspectionInteractor> localInspectionInteractorProvider;

  /**
   * Only stores the providers and calls none of them, so any costly setup in the dependencies is
   * deferred until get().
   */
  public PresenterFactory(
      Provider<InspectionRepository> inspectionRepositoryProvider,
      Provider<NewInspectionInteractor> newInspectionInteractorProvider,
      Provider<InspectionRepository2> inspectionRepository2Provider,
      Provider<InspectionProcessNetworkRepository> inspectionProcessNetworkRepositoryProvider,
      Provider<FileSendingPresenter> fileSendingPresenterProvider,
      Provider<InspectionProcessQueryInteractor> inspectionProcessQueryInteractorProvider,
      Provider<InspectionInteractor2> inspectionInteractor2Provider,
      Provider<LocalInspectionInteractor> localInspectionInteractorProvider) {
    this.inspectionRepositoryProvider = inspectionRepositoryProvider;
    this.newInspectionInteractorProvider = newInspectionInteractorProvider;
    this.inspectionRepository2Provider = inspectionRepository2Provider;
    this.inspectionProcessNetworkRepositoryProvider = inspectionProcessNetworkRepositoryProvider;
    this.fileSendingPresenterProvider = fileSendingPresenterProvider;
    this.inspectionProcessQueryInteractorProvider = inspectionProcessQueryInteractorProvider;
    this.inspectionInteractor2Provider = inspectionInteractor2Provider;
    this.localInspectionInteractorProvider = localInspectionInteractorProvider;
  }

  @Override
  public InteractorSelector get() {
    // Providers are called in the listed order, left to right, because Java evaluates constructor
    // arguments that way. If one throws, the later ones are never asked and no InteractorSelector
    // is made, and the order must match the InteractorSelector constructor's parameter list.
    return new InteractorSelector(
        inspectionRepositoryProvider.get(),
        newInspectionInteractorProvider.get(),
        inspectionRepository2Provider.get(),
        inspectionProcessNetworkRepositoryProvider.get(),
        fileSendingPresenterProvider.get(),
        inspectionProcessQueryInteractorProvider.get(),
        inspectionInteractor2Provider.get(),
        localInspectionInteractorProvider.get());
  }

  /**
   * Static counterpart of the constructor. It takes the same eight providers in the same order and
   * returns the factory typed as Factory<InteractorSelector>.
   */
  public static Factory<InteractorSelector> create(
      Provider<InspectionRepository> inspectionRepositoryProvider,
      Provider<NewInspectionInteractor> newInspectionInteractorProvider,
      Provider<InspectionRepository2> inspectionRepository2Provider,
      Provider<InspectionProcessNetworkRepository> inspectionProcessNetworkRepositoryProvider,
      Provider<FileSendingPresenter> fileSendingPresenterProvider,
      Provider<InspectionProcessQueryInteractor> inspectionProcessQueryInteractorProvider,
      Provider<InspectionInteractor2> inspectionInteractor2Provider,
      Provider<LocalInspectionInteractor> localInspectionInteractorProvider) {
    return new PresenterFactory(
        inspectionRepositoryProvider, newInspectionInteractorProvider, inspectionRepository2Provider,
        inspectionProcessNetworkRepositoryProvider, fileSendingPresenterProvider,
        inspectionProcessQueryInteractorProvider, inspectionInteractor2Provider,
        localInspectionInteractorProvider);
  }
}
