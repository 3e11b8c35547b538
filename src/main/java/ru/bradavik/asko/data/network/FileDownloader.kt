/*
 * Downloads a file from any URL through a Retrofit service built once, when the object is
 * constructed, on an OkHttp client with 100-second timeouts and basic logging. Any failure reaches
 * subscribers as the same generic ResponseException from NetworkErrorMapper, so callers cannot
 * tell a timeout from an HTTP error.
 */
package ru.bradavik.asko.data.network

import okhttp3.ResponseBody
import okhttp3.OkHttpClient
import rx.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class FileDownloader {

    private val service: FileDownloadService = createService(100)

    private fun createService(timeout: Long): FileDownloadService {
        val loggingInterceptor = okhttp3.logging.HttpLoggingInterceptor()
        loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BASIC)

        val okhttpBuilder = OkHttpClient.Builder()
        okhttpBuilder.addInterceptor(loggingInterceptor)
        okhttpBuilder.connectTimeout(timeout, TimeUnit.SECONDS)
        okhttpBuilder.readTimeout(timeout, TimeUnit.SECONDS)
        okhttpBuilder.writeTimeout(timeout, TimeUnit.SECONDS)

        val okHttpClient = okhttpBuilder.build()

        // Retrofit requires a base URL to build, but an absolute @Url argument on each download
        // call replaces it.
        val retrofit = Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl("https://backend.example/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        return retrofit.create(FileDownloadService::class.java)
    }

    fun downloadFile(url: String): Observable<ResponseBody> {
        return service.downloadFileWithDynamicUrlSync(url)
                .onErrorResumeNext(NetworkErrorMapper)
    }

}
