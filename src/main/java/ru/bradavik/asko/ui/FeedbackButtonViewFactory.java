package ru.bradavik.asko.ui;

import android.content.Context;

import e.b.b;
import g.a.a;

import ru.bradavik.asko.domain.ScreenshotInteractor;

/**
 * Класс FeedbackButtonViewFactory
 */
public final class FeedbackButtonViewFactory implements b<FeedbackButtonView> {

    /**
     * Instantiates a new Feedback button view factory.
     *
     * @param contextProvider          the context provider
     * @param feedbackDependencyProvider the feedback dependency provider
     */
    public FeedbackButtonViewFactory(a<Context> contextProvider,
                                     a<ScreenshotInteractor> feedbackDependencyProvider) {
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
    public static b<FeedbackButtonView> create(a<Context> contextProvider,
                                               a<ScreenshotInteractor> feedbackDependencyProvider) {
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

    private final a<Context> contextProvider;

    private final a<ScreenshotInteractor> feedbackDependencyProvider;

}
