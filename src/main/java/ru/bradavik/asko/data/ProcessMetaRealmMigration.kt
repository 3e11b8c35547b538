/*
 * Realm migration that adds an int field useInProgress to OfflineQueryEntity, only when upgrading
 * from schema version 0 and only if that class exists.
 */
package ru.bradavik.asko.data

import io.realm.DynamicRealm
import io.realm.RealmMigration

class ProcessMetaRealmMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        val schema = realm.schema

        if (oldVersion == 0L) {
            schema.get("OfflineQueryEntity")?.addField("useInProgress", Integer.TYPE)
        }
    }

    /**
     * Any two instances compare equal, matching the constant hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return other is ProcessMetaRealmMigration
    }

    override fun hashCode(): Int {
        return 37
    }

}
