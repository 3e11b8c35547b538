package ru.bradavik.asko.ui;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import ru.bradavik.asko.domain.ScreenshotInteractor;

/**
 * Класс FeedbackButtonViewFactory
 */
public final class FeedbackButtonViewFactory implements Factory<FeedbackButtonView> {

    /**
     * Instantiates a new Feedback button view factory.
     *
     * @param contextProvider          the context provider
     * @param feedbackDependencyProvider the feedback dependency provider
     */
    public FeedbackButtonViewFactory(Provider<Context> contextProvider,
                                     Provider<ScreenshotInteractor> feedbackDependencyProvider) {
        // The providers are stored, not called, so no Context or ScreenshotInteractor is obtained
        // until get().
        this.contextProvider = contextProvider;
        this.feedbackDependencyProvider = feedbackDependencyProvider;
    }

    /**
     * Creates a new factory.
     *
     * @param contextProvider          the context provider
     * @param feedbackDependencyProvider the feedback dependency provider
     * @return the factory
     */
    public static Factory<FeedbackButtonView> create(Provider<Context> contextProvider,
                                               Provider<ScreenshotInteractor> feedbackDependencyProvider) {
        // create only wraps the constructor. A null provider fails later, when get() dereferences
        // it.
        return new FeedbackButtonViewFactory(contextProvider, feedbackDependencyProvider);
    }

    @Override
    public FeedbackButtonView get() {
        // Each call asks both providers again and builds a new FeedbackButtonView; no instance is
        // cached.
        return new FeedbackButtonView(contextProvider.get(), feedbackDependencyProvider.get());
    }

    private final Provider<Context> contextProvider;

    private final Provider<ScreenshotInteractor> feedbackDependencyProvider;

}
