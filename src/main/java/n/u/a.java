/*
 * Wraps an optional Action0 as a Subscription that runs it on the first unsubscribe. The
 * AtomicReference holds the pending action, and storing the shared no-op b into it marks the
 * subscription as unsubscribed, which isUnsubscribed checks by identity.
 */
package n.u;

import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;

public final class a implements Subscription {
    final AtomicReference<rx.functions.Action0> a;
    static final rx.functions.Action0 b = new rx.functions.Action0() {
        @Override public void call() {
        }
    };

    private a(rx.functions.Action0 action) {
        this.a = new AtomicReference<rx.functions.Action0>(action);
    }

    public static a a(rx.functions.Action0 action) {
        return new a(action);
    }

    /**
     * Starts with a null action, so unsubscribe only stores b and calls nothing.
     */
    public a() {
        a = new AtomicReference<rx.functions.Action0>();
    }

    @Override
    public boolean isUnsubscribed() {
        return a.get() == b;
    }

    @Override
    public void unsubscribe() {
        // the action is swapped out atomically, so it runs at most once
        rx.functions.Action0 current = a.get();
        if (current != b) {
            current = a.getAndSet(b);
            if (current != null && current != b) {
                current.call();
            }
        }
    }
}
