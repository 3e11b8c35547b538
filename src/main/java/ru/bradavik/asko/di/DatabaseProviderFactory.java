/*
 * Builds AppPreferences by pulling a PreferencesManager and a PushTopicManager from their
 * providers and handing both to AppModule.provideAppPreferences. The PreferencesManager input can
 * be a ScreenshotProviderFactory, whose output has that type. Each get() requests values from both
 * providers again, and a null from the module is rejected.
 */
package ru.bradavik.asko.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.bradavik.asko.inspection.PushTopicManager;

public final class DatabaseProviderFactory implements Factory<ru.bradavik.asko.preferences.AppPreferences> {
  private final AppModule module;

  private final Provider<ru.bradavik.asko.preferences.PreferencesManager> preferencesManagerProvider;

  private final Provider<PushTopicManager> pushTopicManagerProvider;

  public DatabaseProviderFactory(AppModule module,
      Provider<ru.bradavik.asko.preferences.PreferencesManager> preferencesManagerProvider,
      Provider<PushTopicManager> pushTopicManagerProvider) {
    this.module = module;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.pushTopicManagerProvider = pushTopicManagerProvider;
  }

  @Override
  public ru.bradavik.asko.preferences.AppPreferences get() {
    // Java evaluates arguments left to right, so preferencesManagerProvider.get() runs before
    // pushTopicManagerProvider.get(). This matters if either provider has side effects when it
    // creates its value.
    ru.bradavik.asko.preferences.AppPreferences provided = module.provideAppPreferences(preferencesManagerProvider.get(), pushTopicManagerProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<ru.bradavik.asko.preferences.AppPreferences> create(AppModule module,
      Provider<ru.bradavik.asko.preferences.PreferencesManager> preferencesManagerProvider,
      Provider<PushTopicManager> pushTopicManagerProvider) {
    return new DatabaseProviderFactory(module, preferencesManagerProvider, pushTopicManagerProvider);
  }
}
