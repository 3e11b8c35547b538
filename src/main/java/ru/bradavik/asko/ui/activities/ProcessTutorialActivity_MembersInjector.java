/*
 * Dagger members injector that supplies a ProcessTutorialActivity with an
 * InspectionProcessPresenter, an ImageLoader and a LocalizedStrings. The three providers are
 * stored by the constructor or by create and are read only inside injectMembers, which makes one
 * get call on each of them per call.
 */
package ru.bradavik.asko.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;

import ru.bradavik.asko.data.network.ImageLoader;
import ru.bradavik.asko.inspection.LocalizedStrings;
import ru.bradavik.asko.presenter.InspectionProcessPresenter;

/**
 * Fills ProcessTutorialActivity's presenter, imageLoader and resourceProvider, in that order.
 * The fields are written directly, so they cannot be private.
 */
public final class ProcessTutorialActivity_MembersInjector implements MembersInjector<ProcessTutorialActivity> {
  private final Provider<InspectionProcessPresenter> primaryProvider;
  private final Provider<ImageLoader> secondaryProvider;
  private final Provider<LocalizedStrings> tertiaryProvider;

  public ProcessTutorialActivity_MembersInjector(Provider<InspectionProcessPresenter> primaryProvider, Provider<ImageLoader> secondaryProvider, Provider<LocalizedStrings> tertiaryProvider) {
    this.primaryProvider = primaryProvider;
    this.secondaryProvider = secondaryProvider;
    this.tertiaryProvider = tertiaryProvider;
  }

  public static MembersInjector<ProcessTutorialActivity> create(Provider<InspectionProcessPresenter> primaryProvider, Provider<ImageLoader> secondaryProvider, Provider<LocalizedStrings> tertiaryProvider) {
    return new ProcessTutorialActivity_MembersInjector(primaryProvider, secondaryProvider, tertiaryProvider);
  }

  @Override
  public void injectMembers(ProcessTutorialActivity instance) {
    // A null activity is rejected before any provider runs, so a failing call requests none of the
    // three dependencies.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = primaryProvider.get();
    instance.imageLoader = secondaryProvider.get();
    // If an earlier get throws, this assignment and any after it are skipped, so those fields keep
    // their previous values.
    instance.resourceProvider = tertiaryProvider.get();
  }

}
