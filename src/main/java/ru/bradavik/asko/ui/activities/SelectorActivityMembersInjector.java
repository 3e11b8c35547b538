/*
 * Gives a SelectorActivity a GroupFieldsPresenter and a LocalizedStrings. The injector is built
 * with create or the constructor and applied to each activity through injectMembers. That method
 * resolves both providers and writes presenter and resourceProvider.
 */
package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.inspection.LocalizedStrings;
import ru.bradavik.asko.presenter.GroupFieldsPresenter;

/**
 * Fills presenter and resourceProvider on a SelectorActivity from the providers fixed at
 * construction.
 */
public final class SelectorActivityMembersInjector implements MembersInjector<SelectorActivity> {
  private final Provider<GroupFieldsPresenter> presenterProvider;

  /**
   * Feeds the activity's resourceProvider field.
   */
  private final Provider<LocalizedStrings> resourceProviderProvider;

  public SelectorActivityMembersInjector(
      Provider<GroupFieldsPresenter> presenterProvider,
      Provider<LocalizedStrings> resourceProviderProvider) {
    this.presenterProvider = presenterProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  public static MembersInjector<SelectorActivity> create(
      Provider<GroupFieldsPresenter> presenterProvider,
      Provider<LocalizedStrings> resourceProviderProvider) {
    return new SelectorActivityMembersInjector(presenterProvider, resourceProviderProvider);
  }

  @Override
  public void injectMembers(SelectorActivity instance) {
    if (instance == null) {
      // Thrown before any provider is called.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // presenter is written first; if the resourceProvider get() fails, presenter keeps its new
    // value.
    instance.presenter = presenterProvider.get();
    instance.resourceProvider = resourceProviderProvider.get();
  }
}
