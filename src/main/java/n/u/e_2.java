package n.u;

import n.k_2;

public final class e_2 {
    /**
     * One shared instance serves every b() call; it always reports unsubscribed and its
     * unsubscribe does nothing.
     */
    private static final a a_5 = new a();
    
    public static k_2 a(n.n.a action) {
        return n.u.a.a(action);
    }
    
    public static k_2 b() {
        return a_5;
    }

    /**
     * Subscription that does nothing.
     */
    static final class a implements k_2 {
        @Override
        public boolean isUnsubscribed() {
            return true;
        }

        @Override
        public void unsubscribe() {
            
        }
    }
}
