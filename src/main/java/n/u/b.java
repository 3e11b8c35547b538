package n.u;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscription;

/**
 * Once b_3 turns true it never turns back; the set is dropped and every later addition is
 * unsubscribed at once.
 */
public final class b implements Subscription {
    private Set<Subscription> a;
    private volatile boolean b_3;
    
    /**
     * Every entry is unsubscribed even when earlier ones throw; the collected errors, or null if
     * none, go to Exceptions.throwIfAny together.
     */
    private static void c(Collection<Subscription> subscriptions) {
        if (subscriptions == null) {
            return;
        }
        List<Throwable> es = null;
        for (Subscription s : subscriptions) {
            try {
                s.unsubscribe();
            } catch (Throwable e) {
                if (es == null) {
                    es = new ArrayList<Throwable>();
                }
                es.add(e);
            }
        }
        rx.exceptions.Exceptions.throwIfAny(es);
    }

    /**
     * Adds a subscription to this composite if the composite is not yet unsubscribed.
     * If the composite is unsubscribed then the given subscription will be unsubscribed instead.
     * If the subscription argument itself is already unsubscribed then this method does nothing.
     */
    public void a(Subscription s) {
        if (s.isUnsubscribed()) {
            return;
        }
        // The volatile read skips locking once unsubscribed; the second check under the lock
        // catches an unsubscribe from another thread in between.
        if (!b_3) {
            synchronized (this) {
                if (!b_3) {
                    if (a == null) {
                        // Created lazily with room for four; adding the same subscription twice
                        // keeps one entry.
                        a = new HashSet<Subscription>(4);
                    }
                    a.add(s);
                    return;
                }
            }
        }
        // call after leaving the synchronized block so we're not holding a lock while executing this
        s.unsubscribe();
    }
    /**
     * Removes a subscription from this composite.
     * <p>
     * If the subscription is not part of this composite then this method will have no effect.
     * <p>
     * A subscription that was removed is unsubscribed.
     *
     * @param subscription
     *                      Subscription to remove
     */
    public void b(final Subscription subscription) {
        if (b_3) {
            return;
        }
        boolean unsubscribe = false;
        synchronized (this) {
            if (b_3 || a == null) {
                return;
            }
            // Only a subscription actually held here is unsubscribed below, so unknown ones are
            // left alone.
            unsubscribe = a.remove(subscription);
        }
        if (unsubscribe) {
            // if we removed successfully we then need to call unsubscribe on it
            subscription.unsubscribe();
        }
    }

    /**
     * Returns true if this composite is unsubscribed
     *
     * @return <code>true</code> if this composite is unsubscribed
     */
    @Override
    public boolean isUnsubscribed() {
        return b_3;
    }

    @Override
    public void unsubscribe() {
        if (!b_3) {
            Collection<Subscription> es = null;
            synchronized (this) {
                if (b_3) {
                    return;
                }
                b_3 = true;
                es = a;
                a = null;
            }
            // we will only get here once
            c(es);
        }
    }
}
