package n.u;

import java.util.concurrent.atomic.AtomicReference;

import n.k_2;

public final class a implements k_2 {
    final AtomicReference<n.n.a> a;
    /**
     * Sentinel meaning unsubscribed; isUnsubscribed compares against it by identity, and it
     * replaces whatever action was held.
     */
    static final n.n.a b = new n.n.a() {
        @Override public void call() {
        }
    };

    private a(n.n.a action) {
        this.a = new AtomicReference<n.n.a>(action);
    }

    public static a a(n.n.a action) {
        return new a(action);
    }

    public a() {
        a = new AtomicReference<n.n.a>();
    }

    @Override
    public boolean isUnsubscribed() {
        return a.get() == b;
    }

    @Override
    public void unsubscribe() {
        // the action is swapped out atomically, so it runs at most once
        n.n.a current = a.get();
        if (current != b) {
            current = a.getAndSet(b);
            // A null action, which the no-argument constructor leaves, is simply skipped.
            if (current != null && current != b) {
                current.call();
            }
        }
    }
}
