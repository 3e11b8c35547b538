/*
 * Stores pending settings requests as SettingsNetworkQuery rows and turns the current user's
 * unsent rows back into StepQuery objects. saveLanguage serialises a LanguageNetworkRequest to
 * JSON and stores it under the "language" type, while saveQuery stores an entity the caller has
 * already built. getUnsentQueries selects rows with isSent = 0 for appState.userId and hands each
 * row to the QueryProvider along with this repository.
 */
package ru.bradavik.asko.inspection2

import com.google.gson.Gson
import com.pushtorefresh.storio.sqlite.operations.put.PutResult
import ru.bradavik.asko.data.storage.StorIoRepository
import ru.bradavik.asko.entity.SettingsNetworkQueryEntity
import ru.bradavik.asko.inspection.query.factory.QueryProvider
import ru.bradavik.asko.inspection.query.factory.StepQuery
import ru.bradavik.asko.model.LanguageNetworkRequest
import ru.bradavik.asko.preferences.AppPreferences
import rx.Observable

class NetworkQueryRepository(private val dbClient: StorIoRepository, private val networkQueryExecutorFactory: QueryProvider, private val appState: AppPreferences) {

    fun getUnsentQueries(): Observable<MutableList<StepQuery>> {
        return dbClient.getList("SELECT * FROM SettingsNetworkQuery WHERE isSent = 0 AND userId = ?", SettingsNetworkQueryEntity::class.java, appState.userId)
                .take(1)
                .map { entities ->
                    val steps = mutableListOf<StepQuery>()
                    entities.forEach {
                        // Rows for which the provider returns null are skipped, so the step list
                        // can be shorter than the row list.
                        networkQueryExecutorFactory.settingsStep(it, this)?.let {
                            steps.add(it)
                        }
                    }
                    steps
                }
    }

    fun saveQuery(settingsNetworkQueryEntity: SettingsNetworkQueryEntity): Observable<PutResult> {
        return dbClient.put(settingsNetworkQueryEntity)
    }
    fun saveLanguage(language: String, userId: Int = 1): Observable<PutResult> {
        val languageNetworkRequest = LanguageNetworkRequest(language)
        val json = Gson().toJson(languageNetworkRequest)
        // The stored owner comes from appState.userId, while the userId parameter, which defaults
        // to 1, is passed separately as the fourth argument to create.
        val userId1 = appState.userId
        return dbClient.put(SettingsNetworkQueryEntity.create("language", json, userId1, userId))
    }
}
