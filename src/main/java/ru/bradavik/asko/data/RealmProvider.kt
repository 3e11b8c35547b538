package ru.bradavik.asko.data

import io.realm.Realm
import io.realm.RealmConfiguration
import rx.Observable
import rx.subjects.PublishSubject
import rx.subjects.Subject

class RealmProvider {

    companion object RealmHelper {
        private val subject: PublishSubject<Boolean> = PublishSubject.create()

        // Serialized so that change notifications may be emitted from any thread
        private val changesSubject: Subject<Boolean, Boolean> = subject.toSerialized()

        /**
         * Each call opens a new Realm instance the caller must close; version 1 triggers the
         * migration from 0.
         */
        fun createRealm(): Realm {
            val config = RealmConfiguration.Builder()
                .schemaVersion(1)
                .migration(ProcessMetaRealmMigration())
                .build()

            return Realm.getInstance(config)
        }

        private var singleInstance: Realm? = null

        /**
         * One Realm shared by its callers until releaseInstance; a closed one is opened anew.
         */
        @Synchronized
        fun getSingleInstance(): Realm {
            val realm = singleInstance
            if (realm != null && !realm.isClosed) return realm
            return createRealm().also { singleInstance = it }
        }

        @Synchronized
        fun releaseInstance() {
            singleInstance = null
        }

        fun getInstance(): Realm = getSingleInstance()

        fun getRealm(): Realm = createRealm()

        /**
         * Tells the observers that a write is about to be committed.
         */
        fun onBeforeCommit() {
            notifyChanged()
        }

        /**
         * Reaches only current subscribers, since PublishSubject does not replay to later ones.
         */
        fun notifyChanged() {
            changesSubject.onNext(true)
        }

        fun observeChanges(): Observable<Boolean> {
            return changesSubject.asObservable()
        }
    }

}
