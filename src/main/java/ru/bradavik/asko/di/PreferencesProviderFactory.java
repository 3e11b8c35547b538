/*
 * Supplies the EventBus from InteractorModule.provideEventBus. EventBus is used without an import,
 * so it resolves to a type in this same di package. A null result makes get() throw.
 */
package ru.bradavik.asko.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferencesProviderFactory implements Factory<EventBus> {
  private final InteractorModule module;

  public PreferencesProviderFactory(InteractorModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    EventBus provided = module.provideEventBus();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<EventBus> create(InteractorModule module) {
    return new PreferencesProviderFactory(module);
  }
}
