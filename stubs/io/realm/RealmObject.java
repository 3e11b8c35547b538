// Stand-in for Realm's RealmObject (see Realm.java): the base of stored classes.
package io.realm;

public abstract class RealmObject implements RealmModel {
    transient Realm.Store store;

    public final boolean isManaged() {
        return store != null;
    }

    public final void deleteFromRealm() {
        if (store == null) throw new IllegalStateException("Object is not managed by a Realm");
        if (!store.writeLock.isHeldByCurrentThread()) throw new IllegalStateException("Cannot modify managed objects outside of a write transaction");
        store.remove(this);
    }
}
