/*
 * Indexes two inspections parsed from JSON into the InspectionSearch table of database.db, one of
 * them as a draft. It then checks which ids searchInspectionIds returns for several texts drawn
 * from the insured object, insure type, form data, plate and display date.
 */
package ru.bradavik.asko.inspection

import com.google.gson.Gson
import com.pushtorefresh.storio.sqlite.impl.DefaultStorIOSQLite
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.bradavik.asko.data.storage.DatabaseHelper
import ru.bradavik.asko.data.storage.StorIoRepository
import ru.bradavik.asko.entity.InspectionSearch
import ru.bradavik.asko.entity.InspectionSearchRepository
import ru.bradavik.asko.inspection2.InspectionSearchDao
import ru.bradavik.asko.model.InspectionDynamicModel

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InspectionSearchUseCaseTest {

    private val search = InspectionSearchUseCase(InspectionSearchDao(StorIoRepository(
        DefaultStorIOSQLite.builder()
            .sqliteOpenHelper(DatabaseHelper(RuntimeEnvironment.getApplication(), 46, "database.db", "alter_v"))
            .addTypeMapping(InspectionSearch::class.java, InspectionSearchRepository())
            .build()
    )))

    /**
     * One form field has a null value, so indexing has to pass over it.
     */
    private fun inspection(id: Long, objectName: String, plate: String) = Gson().fromJson("""
        {"id": $id, "date": "2020-01-12", "insureObject": {"name": "$objectName"},
         "insureType": {"name": "КАСКО"}, "service": {"name": "Осмотр"}, "processes": {},
         "processFiles": [{"formData": [{"fields": [{"value": {"text": "$plate"}}]}]}],
         "formData": [{"fields": [{"value": {"text": "Иванов Пётр"}}, {"value": null}]}]}
        """, InspectionDynamicModel::class.java)

    /**
     * Sorted so the check doesn't depend on the order the ids come back in.
     */
    private fun find(text: String) = search.searchInspectionIds(text).toBlocking().first().sorted()

    @Test
    fun cachedInspectionsAreFoundByEveryWordOfTheirForms() {
        search.indexInspection(inspection(1, "Лада Веста", "А123ВС"), false).toBlocking().first()
        // true indexes this one as a draft.
        search.indexInspection(inspection(2, "Киа Рио", "Х777ХХ"), true).toBlocking().first()

        // Words match at a word start; a draft is stored under its negated id.
        assertEquals(listOf(1L), find("вест"))
        // Comma and space both split words, and matching ignores case: иванов finds Иванов.
        assertEquals(listOf(-2L, 1L), find("иванов, КАСКО"))
        // ада lies inside Лада, not at a word start.
        assertTrue(find("ада").isEmpty())
        // A word with a digit matches anywhere in the text.
        assertEquals(listOf(-2L), find("777"))
        // Both words occur only in inspection 2.
        assertEquals(listOf(-2L), find("рио 777"))
        // The display date is indexed too, and a blank search finds nothing.
        assertEquals(listOf(-2L, 1L), find("янв"))
        assertTrue(find("  ,").isEmpty())
    }
}
