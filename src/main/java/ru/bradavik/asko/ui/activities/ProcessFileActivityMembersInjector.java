/*
 * Injects two presenters, a LocalizedStrings and an AppSchedulers into a ProcessFileActivity. The
 * constructor or create stores four providers. injectMembers then resolves each once per call and
 * writes processResultFilePresenter, selectStepProcessFilePresenter, resourceProvider and
 * presenterConfiguration in that order.
 */
package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.domain.AppSchedulers;
import ru.bradavik.asko.inspection.LocalizedStrings;
import ru.bradavik.asko.presenter.ProcessPresenter;
import ru.bradavik.asko.presenter.ProcessStepsPresenter;

/**
 * Carries no state besides the four final providers, so the same injector can be applied to any
 * number of activities.
 */
public final class ProcessFileActivityMembersInjector implements MembersInjector<ProcessFileActivity> {
  /**
   * Source of the ProcessPresenter for the activity's processResultFilePresenter field.
   */
  private final Provider<ProcessPresenter> processResultFilePresenterProvider;

  /**
   * Source of the ProcessStepsPresenter for the selectStepProcessFilePresenter field.
   */
  private final Provider<ProcessStepsPresenter> selectStepProcessFilePresenterProvider;

  private final Provider<LocalizedStrings> resourceProviderProvider;

  /**
   * Its AppSchedulers value goes into the field named presenterConfiguration.
   */
  private final Provider<AppSchedulers> presenterConfigurationProvider;

  public ProcessFileActivityMembersInjector(
      Provider<ProcessPresenter> processResultFilePresenterProvider,
      Provider<ProcessStepsPresenter> selectStepProcessFilePresenterProvider,
      Provider<LocalizedStrings> resourceProviderProvider,
      Provider<AppSchedulers> presenterConfigurationProvider) {
    this.processResultFilePresenterProvider = processResultFilePresenterProvider;
    this.selectStepProcessFilePresenterProvider = selectStepProcessFilePresenterProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.presenterConfigurationProvider = presenterConfigurationProvider;
  }

  public static MembersInjector<ProcessFileActivity> create(
      Provider<ProcessPresenter> processResultFilePresenterProvider,
      Provider<ProcessStepsPresenter> selectStepProcessFilePresenterProvider,
      Provider<LocalizedStrings> resourceProviderProvider,
      Provider<AppSchedulers> presenterConfigurationProvider) {
    return new ProcessFileActivityMembersInjector(processResultFilePresenterProvider, selectStepProcessFilePresenterProvider, resourceProviderProvider, presenterConfigurationProvider);
  }

  @Override
  public void injectMembers(ProcessFileActivity instance) {
    // Null is rejected before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If a later get() throws, the earlier fields are already overwritten, so the activity can end
    // up partly injected.
    instance.processResultFilePresenter = processResultFilePresenterProvider.get();
    instance.selectStepProcessFilePresenter = selectStepProcessFilePresenterProvider.get();
    instance.resourceProvider = resourceProviderProvider.get();
    instance.presenterConfiguration = presenterConfigurationProvider.get();
  }
}
