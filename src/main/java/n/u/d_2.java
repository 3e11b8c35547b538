package n.u;

import n.k_2;

public final class d_2 implements k_2 {
    final n.o.d.a a = new n.o.d.a();

    public void a(k_2 subscription) {
        if (subscription == null) {
            throw new IllegalArgumentException("Subscription can not be null");
        }
        // Same null check as c_2, but the subscription is passed to a.b, not a.a.
        a.b(subscription);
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
