/*
 * Returns the one FilterRequest created with this module instance for every injection it serves.
 */
package ru.bradavik.asko.di

import dagger.Module
import dagger.Provides
import ru.bradavik.asko.data.network.config.FilterRequest

@Module
class NetworkConfigModule {

    private val filterRequest = FilterRequest()

    @Provides
    fun getNetworkConfig(): FilterRequest {
        return filterRequest
    }
}
