package n.u;

import n.k_2;

public final class c_2 implements k_2 {
    final n.o.d.a a = new n.o.d.a();
    
    public void a(k_2 subscription) {
        // Null is rejected here, so nothing null ever reaches the field a.
        if (subscription == null) {
            throw new IllegalArgumentException("Subscription can not be null");
        }
        a.a(subscription);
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
