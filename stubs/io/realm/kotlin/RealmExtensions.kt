// Stand-in for Realm's Kotlin extensions (see ../Realm.java).
package io.realm.kotlin

import io.realm.RealmModel
import io.realm.RealmObject

fun RealmModel.deleteFromRealm() {
    (this as RealmObject).deleteFromRealm()
}
