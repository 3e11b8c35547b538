/*
 * Runs StorIoRepository against database.db as DatabaseHelper builds it at version 46, mapping
 * Inspection and the queued meta query. One test inserts an Inspection, reads it by server id,
 * updates it through a second put and deletes all rows with raw SQL. The other stores a queued
 * query, reads it among a user's unsent rows and checks it drops out once marked sent.
 */
package ru.bradavik.asko.data

import org.robolectric.RuntimeEnvironment
import com.pushtorefresh.storio.sqlite.impl.DefaultStorIOSQLite
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.bradavik.asko.data.storage.DatabaseHelper
import ru.bradavik.asko.data.storage.StorIoRepository
import ru.bradavik.asko.entity.CachedRecordTable
import ru.bradavik.asko.entity.Inspection
import ru.bradavik.asko.entity.InspectionProcessMetaNetworkQueryEntity
import ru.bradavik.asko.entity.InspectionProcessMetaNetworkQueryTable

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StorIoRepositoryTest {
    // database.db as DatabaseModule opens it, on the schema in res/raw.
    private val repository = StorIoRepository(
        DefaultStorIOSQLite.builder()
            .sqliteOpenHelper(DatabaseHelper(RuntimeEnvironment.getApplication(), 46, "database.db", "alter_v"))
            .addTypeMapping(Inspection::class.java, CachedRecordTable())
            .addTypeMapping(InspectionProcessMetaNetworkQueryEntity::class.java, InspectionProcessMetaNetworkQueryTable())
            .build()
    )

    /**
     * Blocking read of the first Inspection with that server id, or null when none matches, as the
     * final check of the first test expects.
     */
    private fun inspection(inspectionId: Long) = repository
        .get("SELECT * FROM Inspection WHERE inspectionId = ?", Inspection::class.java, inspectionId)
        .toBlocking().first()

    @Test
    fun inspectionIsInsertedUpdatedByLocalIdAndCleared() {
        val inspection = Inspection.create(7)
        inspection.inspectionId = 42
        val insert = repository.put(inspection).toBlocking().first()
        assertTrue(insert.wasInserted())

        val stored = inspection(42)
        // The row id that the insert reports comes back as the entity's localId.
        assertEquals(insert.insertedId(), stored.localId)
        assertEquals(7L, stored.serviceId)

        stored.isSent = 1
        // The read-back object carries its localId, and putting it updates that row rather than
        // adding one; the list below confirms a single row.
        assertTrue(repository.put(stored).toBlocking().first().wasUpdated())
        val rows = repository.getList("SELECT * FROM Inspection", Inspection::class.java).toBlocking().first()
        assertEquals(1, rows.size)
        assertEquals(1, rows[0].isSent)

        repository.executeSql("DELETE FROM Inspection").toBlocking().first()
        assertNull(inspection(42))
    }

    @Test
    fun queuedQueryIsReadBackUntilMarkedSent() {
        val query = InspectionProcessMetaNetworkQueryEntity(null, 42, "hash", "meta", "{\"a\":1}", "2024-01-02 03:04:05", 1, 0, 9, 3)
        repository.put(query).toBlocking().first()
        val unsentSql = "SELECT * FROM InspectionProcessMetaNetworkQuery WHERE isSent = 0 AND userId = ?"

        val unsent = repository.getList(unsentSql, InspectionProcessMetaNetworkQueryEntity::class.java, 9).toBlocking().first()
        assertEquals(1, unsent.size)
        // The id is assigned on insert; copying it over lets the equality check compare everything
        // else as stored.
        query.id = unsent[0].id
        assertEquals(query, unsent[0])

        unsent[0].isSent = 1
        // Put on the read-back row updates it, so the unsent query now returns nothing.
        repository.put(unsent[0]).toBlocking().first()
        assertTrue(repository.getList(unsentSql, InspectionProcessMetaNetworkQueryEntity::class.java, 9).toBlocking().first().isEmpty())
    }
}
