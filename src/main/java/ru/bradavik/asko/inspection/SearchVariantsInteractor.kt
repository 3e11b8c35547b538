/*
 * Exposes recent search strings from SearchVariantRepository and records new ones. The storage put
 * result is reduced to a Boolean; otherwise both methods return the repository's Observable as it
 * is.
 */
package ru.bradavik.asko.inspection

import com.pushtorefresh.storio.sqlite.operations.put.PutResult
import ru.bradavik.asko.inspection2.SearchVariantRepository
import rx.Observable
import rx.functions.Func1

class SearchVariantsInteractor(private val searchVariantsRepository: SearchVariantRepository) : BaseDeviceStatus() {

    fun getSearchVariants(): Observable<List<String>> {
        return searchVariantsRepository.loadRecentSearches()
    }

    fun addSearchVariant(searchVariant: String): Observable<Boolean> {
        // Emits false whenever the put did not insert a new row, for example when it updated an
        // existing one.
        return searchVariantsRepository.findSearchVariant(searchVariant)
            .map(WasInsertedMapper.instance)
    }

    // Reports whether the search variant was newly inserted
    private class WasInsertedMapper private constructor() : Func1<PutResult, Boolean> {
        override fun call(result: PutResult): Boolean {
            return result.wasInserted()
        }

        companion object {
            val instance = WasInsertedMapper()
        }
    }
}
