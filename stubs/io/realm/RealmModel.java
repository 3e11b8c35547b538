// Stand-in for Realm's RealmModel (see Realm.java).
package io.realm;

public interface RealmModel {
}
