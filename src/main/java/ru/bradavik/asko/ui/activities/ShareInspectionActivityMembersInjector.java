/*
 * Supplies a ShareInspectionActivity with a SharePresenter and a LocalizedStrings. The constructor
 * and create only keep the providers. injectMembers resolves each once per call and writes the
 * presenter and resourceProvider fields.
 */
package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.inspection.LocalizedStrings;
import ru.bradavik.asko.presenter.SharePresenter;

/**
 * Fills presenter and resourceProvider on a ShareInspectionActivity. Both fields are assigned
 * directly and must stay reachable from this package.
 */
public final class ShareInspectionActivityMembersInjector implements MembersInjector<ShareInspectionActivity> {
  private final Provider<SharePresenter> presenterProvider;

  /**
   * Source for the resourceProvider field.
   */
  private final Provider<LocalizedStrings> resourceProviderProvider;

  public ShareInspectionActivityMembersInjector(
      Provider<SharePresenter> presenterProvider,
      Provider<LocalizedStrings> resourceProviderProvider) {
    this.presenterProvider = presenterProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  public static MembersInjector<ShareInspectionActivity> create(
      Provider<SharePresenter> presenterProvider,
      Provider<LocalizedStrings> resourceProviderProvider) {
    return new ShareInspectionActivityMembersInjector(presenterProvider, resourceProviderProvider);
  }

  @Override
  public void injectMembers(ShareInspectionActivity instance) {
    if (instance == null) {
      // A null activity fails with a NullPointerException before any provider is called.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Order matters on failure: an exception from the second get() leaves presenter replaced but
    // resourceProvider unchanged.
    instance.presenter = presenterProvider.get();
    instance.resourceProvider = resourceProviderProvider.get();
  }
}
