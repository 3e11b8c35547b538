/*
 * Keeps one current Subscription inside a SequentialSubscription; a swaps a new one in through
 * replace, and both state checks and unsubscribe forward to that holder.
 */
package n.u;

import rx.Subscription;

public final class c_2 implements Subscription {
    final rx.internal.subscriptions.SequentialSubscription a = new rx.internal.subscriptions.SequentialSubscription();
    
    public void a(Subscription subscription) {
        if (subscription == null) {
            throw new IllegalArgumentException("Subscription can not be null");
        }
        a.replace(subscription);
    }

    @Override
    public boolean isUnsubscribed() {
        return a.isUnsubscribed();
    }

    @Override
    public void unsubscribe() {
        a.unsubscribe();
    }
}
