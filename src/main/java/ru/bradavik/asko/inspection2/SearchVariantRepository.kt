/*
 * Keeps a per-user history of search texts in the SearchVariant table, using the current userId
 * from AppPreferences for both reading and writing.
 */
package ru.bradavik.asko.inspection2

import com.pushtorefresh.storio.sqlite.operations.put.PutResult
import ru.bradavik.asko.data.storage.StorIoRepository
import ru.bradavik.asko.entity.SearchVariantEntity
import ru.bradavik.asko.preferences.AppPreferences
import rx.Observable

class SearchVariantRepository(private val dbClient: StorIoRepository, private val appState: AppPreferences) {

  fun loadRecentSearches(): Observable<List<String>> {
    // Newest entries come first by descending id, capped at five, and only the search text of each
    // row is returned.
    return dbClient.getList("SELECT * FROM SearchVariant WHERE userId = ?" +
      "ORDER BY id DESC LIMIT 5", SearchVariantEntity::class.java, appState.userId)
      .map { t -> t.map { it.searchText } }
  }

  fun findSearchVariant(searchVariant: String): Observable<PutResult> {
    return dbClient.get("SELECT * FROM SearchVariant WHERE searchText = ? AND userId = ?",
      SearchVariantEntity::class.java, searchVariant, appState.userId)
      .flatMap {
        // An existing variant is deleted and stored again so it gets a new id and sorts first
        if (it != null) {
          // The put runs only after the delete emits, so the old row is gone before the new one is
          // stored.
          dbClient.delete(it).flatMap {
            dbClient.put(SearchVariantEntity.create(searchVariant, appState.userId))
          }
        } else {
          dbClient.put(SearchVariantEntity.create(searchVariant, appState.userId))
        }
      }
  }
}
