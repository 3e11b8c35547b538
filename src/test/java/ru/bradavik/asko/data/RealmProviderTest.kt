package ru.bradavik.asko.data

import org.robolectric.RuntimeEnvironment
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.bradavik.asko.data.RealmProvider.RealmHelper
import ru.bradavik.asko.offline.OfflineQueryEntity

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RealmProviderTest {
    @Before
    fun init() {
        Realm.init(RuntimeEnvironment.getApplication())
        // The shared Realm of an earlier test's app (another files folder) must not carry over.
        RealmHelper.releaseInstance()
    }

    // As InspectionQueryRepository queues a sensor meta.
    private fun queue(innerInspectionId: Long) {
        val realm = RealmProvider.createRealm()
        realm.beginTransaction()
        var lastId = realm.where(OfflineQueryEntity::class.java).max("id")?.toInt() ?: 0
        realm.createObject(OfflineQueryEntity::class.java, ++lastId)
            .populate(innerInspectionId, "hash", "{}", "2024-01-02 03:04:05", 0, 9, 2, 1)
        realm.commitTransaction()
        realm.close()
    }

    private fun unsent(): List<OfflineQueryEntity> =
        RealmHelper.getSingleInstance().where(OfflineQueryEntity::class.java).equalTo("isSent", 0).findAll()

    @Test
    fun metaQueueIsMarkedSentByIdAndCleanedUp() {
        queue(5)
        queue(6)
        assertEquals(listOf(1L, 2L), unsent().map { it.recordIdValue })

        // As ProcessMetaSyncQuery marks a posted meta.
        val realm = RealmProvider.createRealm()
        realm.beginTransaction()
        realm.where(OfflineQueryEntity::class.java).equalTo("id", 1L).findFirst()!!.legacyCodeValue = 1
        realm.commitTransaction()
        realm.close()
        assertEquals(listOf(6L), unsent().map { it.createdAtValue })

        // As UnsentDataStore releases the sent ones and FeedbackPresenter deletes them.
        val single = RealmHelper.getSingleInstance()
        single.beginTransaction()
        single.where(OfflineQueryEntity::class.java).equalTo("isSent", 1).equalTo("useInProgress", 1).findAll()
            .forEach { it.setLegacyFlagValue(0) }
        single.commitTransaction()
        val changes = RealmHelper.observeChanges().test()
        val cleanup = RealmHelper.getRealm()
        val sent = cleanup.where(OfflineQueryEntity::class.java).equalTo("isSent", 1).equalTo("useInProgress", 0).findAll()
        cleanup.beginTransaction()
        sent.forEach { it.deleteFromRealm() }
        RealmHelper.onBeforeCommit()
        cleanup.commitTransaction()
        cleanup.close()

        changes.assertValueCount(1)
        assertEquals(1, RealmHelper.getSingleInstance().where(OfflineQueryEntity::class.java).findAll().size)
        assertTrue(unsent().single().queryJsonDataValue == "{}")
    }
}
