/*
 * Sends a queued language setting to the server and marks its stored query as sent. execute parses
 * the stored JSON into a LanguageNetworkRequest and calls sendLanguageRequest with the language
 * and offline moment. It then sets isSent to 1 and saves the entity through
 * NetworkQueryRepository. Unlike the inspection uploads, nothing is looked up or filtered first.
 * The Observable emits true after the save, and errors from the request or the save pass through.
 */
package ru.bradavik.asko.inspection.process

import com.google.gson.Gson
import ru.bradavik.asko.entity.SettingsNetworkQueryEntity
import ru.bradavik.asko.model.LanguageNetworkRequest
import ru.bradavik.asko.inspection.query.factory.StepQuery
import ru.bradavik.asko.inspection.SettingsInteractor
import ru.bradavik.asko.inspection2.NetworkQueryRepository
import rx.Observable
import rx.functions.Func1

class SettingsUpload(settingsNetworkQueryEntity: SettingsNetworkQueryEntity, settingsNetworkQueryRepository: NetworkQueryRepository, settingsInteractor: SettingsInteractor) : StepQuery() {
    private val settingsEntity: SettingsNetworkQueryEntity = settingsNetworkQueryEntity
    private val settingsRepository: NetworkQueryRepository = settingsNetworkQueryRepository
    private val settingsInteractor: SettingsInteractor = settingsInteractor

    override fun execute(): Observable<Boolean> {
        // Parsing runs eagerly in execute, so bad JSON throws before the request is built.
        val processNetworkRequest = Gson().fromJson<LanguageNetworkRequest>(settingsEntity.queryJsonData, LanguageNetworkRequest::class.java)
        return settingsInteractor.sendLanguageRequest(processNetworkRequest.language, settingsEntity.offlineMoment).flatMap(object : Func1<Boolean, Observable<out Boolean>> {
            public override fun call(emptyResponse: Boolean): Observable<out Boolean> {
                // The emitted Boolean is not checked, so any reply marks the query sent.
                settingsEntity.isSent = 1
                return settingsRepository.saveQuery(settingsEntity).map(object : Func1<com.pushtorefresh.storio.sqlite.operations.put.PutResult, Boolean> {
                    public override fun call(emptyResponse: com.pushtorefresh.storio.sqlite.operations.put.PutResult): Boolean {
                        return true
                    }
                })
            }
        })
    }
}
