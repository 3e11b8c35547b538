/*
 * Supplies network objects to Dagger: a FileDownloader, and an ApiClientFactory whose base URL and
 * API key come from string resources and whose logging and device details come from the injected
 * LoginFlags, LogPresenter and SystemInfoModel.
 */
package ru.bradavik.asko.di

import android.content.Context
import dagger.Module
import dagger.Provides
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.data.network.ApiClientFactory
import ru.bradavik.asko.data.network.FileDownloader
import ru.bradavik.asko.inspection.LogPresenter
import ru.bradavik.asko.inspection.LoginFlags
import ru.bradavik.asko.model.SystemInfoModel

@Module
class ApiModule {

    /**
     * This method has no scope annotation, so Dagger calls it for every injection point and each
     * one gets a new FileDownloader.
     */
    @Provides
    fun provideApiErrorMapper(): FileDownloader = FileDownloader()

    @Provides
    fun provideApiClientFactory(
            context: Context,
            stackTraceLogInteractor: LoginFlags,
            logInteractor: LogPresenter,
            systemInfoModel: SystemInfoModel): ApiClientFactory {
        // The resources are read on every call, so these two values follow the string resources
        // bundled with the build rather than anything in code.
        return ApiClientFactory(
            baseUrl = context.resources.getString(R.string.base_url),
            apiKey = context.resources.getString(R.string.api_key),
            stackTraceLogInteractor = stackTraceLogInteractor,
            logInteractor = logInteractor,
            systemInfoModel = systemInfoModel
        )
    }
}
