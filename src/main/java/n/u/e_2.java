/*
 * Static Subscription factories: a wraps an action through n.u.a.a, and b returns one shared
 * instance of the nested no-op class, which always reports itself unsubscribed.
 */
package n.u;

import rx.Subscription;

public final class e_2 {
    private static final a a_5 = new a();
    
    public static Subscription a(rx.functions.Action0 action) {
        return n.u.a.a(action);
    }
    
    public static Subscription b() {
        return a_5;
    }

    /**
     * Subscription that does nothing.
     */
    static final class a implements Subscription {
        @Override
        public boolean isUnsubscribed() {
            return true;
        }

        @Override
        public void unsubscribe() {
            
        }
    }
}
