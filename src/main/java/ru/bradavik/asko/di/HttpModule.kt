/*
 * Supplies a new ImageLoader for each injection, built on the Context given to the module.
 */
package ru.bradavik.asko.di

import android.content.Context
import dagger.Module
import dagger.Provides
import ru.bradavik.asko.data.network.ImageLoader

@Module
class HttpModule(private val context: Context) {

    @Provides
    fun provideHttpClient(): ImageLoader {
        return ImageLoader(context)
    }
}
