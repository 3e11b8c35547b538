/*
 * Keeps a search text per inspection and answers searches over it. indexInspection joins the
 * names, every form value and the formatted date into one normalised string stored under the
 * inspection id, negated for drafts, and searchInspectionIds turns a query into LIKE clauses over
 * that text.
 */
package ru.bradavik.asko.inspection

import ru.bradavik.asko.inspection2.InspectionSearchDao
import ru.bradavik.asko.model.InspectionDynamicModel
import ru.bradavik.asko.model.GroupModel
import ru.bradavik.asko.k.DateUtils
import rx.Observable
import rx.functions.Func1

class InspectionSearchUseCase(private val inspectionSearchRepository: InspectionSearchDao) : BaseDeviceStatus() {

    /**
     * Prefixes a space so the first word also follows one, turns everything except Latin letters,
     * Cyrillic А–я and digits into spaces (Ё and ё lie outside that range), collapses the spaces
     * and lowercases. Example: "Ab-12" becomes " ab 12".
     */
    private fun normalizeSearchText(s: String): String {
        return (" $s").replace("[^a-zA-ZА-Яа-я0-9]".toRegex(), " ")
                .replace("\\s+".toRegex(), " ")
                .lowercase()
    }

    private object GroupsToTextMapper : Function1<List<GroupModel>, String> {
        override fun invoke(groups: List<GroupModel>): String {
            var result = ""
            for (group in groups) {
                for (field in group.fields) {
                    result = "$result ${field.value?.text ?: ""}"
                }
            }
            return result
        }
    }

    object LogAndTrueOnError : Func1<Throwable, Boolean> {
        override fun call(throwable: Throwable): Boolean {
            throwable.printStackTrace()
            return true
        }
    }

    // Every word must match; numeric words may match anywhere, other words only at a word start
    private fun buildSearchQuery(searchText: String): String {
        // Example: "Ivan 12" gives the words ivan and 12 and the clause WHERE searchText LIKE '%
        // ivan%' AND searchText LIKE '%12%'. Normalised words hold only letters and digits.
        val searchWordsList = normalizeSearchText(searchText).split(" ").filter { it != "" }
        var query = ""
        if (searchWordsList.isNotEmpty()) {
            query = "WHERE "
            var i: Int = 0
            searchWordsList.forEach {
                val stringMatch = if (it.contains("[0-9]+".toRegex())) {
                    "'%$it%'"
                } else {
                    "'% $it%'"
                }
                query += if (i == searchWordsList.size - 1) {
                    "searchText LIKE $stringMatch"
                } else {
                    "searchText LIKE $stringMatch AND "
                }
                i++
            }
        }
        // Text without letters or digits throws here, and searchInspectionIds answers with an
        // empty list.
        if (query.isEmpty()) {
            throw Exception()
        }
        return "SELECT * FROM InspectionSearch $query "
    }


    fun indexInspection(inspectionDynamicModel: InspectionDynamicModel, isDraft: Boolean): Observable<Boolean> {
        val mainForm = InspectionSearchUseCase.GroupsToTextMapper.invoke(inspectionDynamicModel.formDataList)
        var processForms = ""
        inspectionDynamicModel.processFiles.forEach {
            processForms += " ${GroupsToTextMapper.invoke(it.formData)}"
        }
        val searchText = normalizeSearchText(inspectionDynamicModel.insureObjectModel.name
                + " ${inspectionDynamicModel.insureTypeModel.name}"
                + " ${inspectionDynamicModel.serviceModel.name}"
                + " ${mainForm}"
                + " ${processForms}"
                + " ${DateUtils.formatDate(inspectionDynamicModel.date)} ")
        // Id 42 indexed as a draft uses row -42 and does not overwrite row 42.
        val modelId: Long = if (isDraft) {
            -1 * inspectionDynamicModel.id
        } else {
            inspectionDynamicModel.id
        }
        return inspectionSearchRepository
                .putSearch(modelId, searchText)
                .onErrorReturn(LogAndTrueOnError)
    }

    fun searchInspectionIds(searchText: String): Observable<List<Long>> {
        return try {
            inspectionSearchRepository.searchInspectionIds(buildSearchQuery(searchText))
        } catch (ex: Exception) {
            Observable.just(emptyList())
        }
    }

    fun checkIndex(): Observable<Boolean> {
        return inspectionSearchRepository.deleteOrphanSearches()
    }
}
