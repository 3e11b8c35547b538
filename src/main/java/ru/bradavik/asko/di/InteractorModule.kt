/*
 * Provides app-wide helpers with no scope, so each injection gets a new instance: an
 * InspectionLoadingRelay, a LocationSource picked by the services the device reports,
 * AppSchedulers and an EventBus.
 */
package ru.bradavik.asko.di

import dagger.Module
import dagger.Provides
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection.DeviceStatus
import ru.bradavik.asko.inspection.FusedLocationSource
import ru.bradavik.asko.inspection.InspectionLoadingRelay
import ru.bradavik.asko.inspection.LocationProvider
import ru.bradavik.asko.inspection.LocationSource
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

@Module
class InteractorModule {

    @Provides
    fun provideLogStorageInteractor(): InspectionLoadingRelay {
        return InspectionLoadingRelay()
    }

    @Provides
    fun provideLocationProvider(systemInteractor: DeviceStatus): LocationSource {
        // The Google check runs first, so a device with both services gets LocationProvider.
        // FusedLocationSource is chosen only when Huawei services are present and Google ones are
        // not. With neither, it falls back to LocationProvider.
        return when {
            systemInteractor.isGooglePlayServicesAvailable() -> {
                LocationProvider()
            }
            systemInteractor.isHuaweiServicesAvailable() -> {
                FusedLocationSource()
            }
            else -> {
                LocationProvider()
            }
        }
    }

    @Provides
    fun provideSchedulerProvider(): AppSchedulers {
        // AppSchedulers receives the Android main-thread scheduler and Schedulers.newThread(),
        // which starts a new thread for each unit of work instead of reusing a pool.
        return AppSchedulers(AndroidSchedulers.mainThread(), Schedulers.newThread())
    }

    /**
     * Each injection gets its own EventBus, so a posted message reaches only the subscribers of
     * that same instance.
     */
    @Provides
    fun provideEventBus(): EventBus = EventBus()
}
