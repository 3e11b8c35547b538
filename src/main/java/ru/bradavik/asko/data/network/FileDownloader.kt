package ru.bradavik.asko.data.network

import i.d0
import i.x
import rx.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class FileDownloader {

    /**
     * The value 100 is applied in seconds by all three builder calls below.
     */
    private val service: FileDownloadService = createService(100)

    private fun createService(timeout: Long): FileDownloadService {
        val loggingInterceptor = i.h0.a()
        // BASIC keeps the log to a short summary of each exchange.
        loggingInterceptor.d(i.h0.a.a_2.BASIC)

        val okhttpBuilder = x.b()
        okhttpBuilder.a(loggingInterceptor)
        okhttpBuilder.d(timeout, TimeUnit.SECONDS)
        okhttpBuilder.e(timeout, TimeUnit.SECONDS)
        okhttpBuilder.f(timeout, TimeUnit.SECONDS)

        val okHttpClient = okhttpBuilder.b()

        // Retrofit refuses to build without a base URL, so one is set even though downloads pass
        // their own address.
        val retrofit = Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl("https://backend.example/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        return retrofit.create(FileDownloadService::class.java)
    }

    /**
     * Any error is handed to NetworkErrorMapper, which drops the original cause.
     */
    fun downloadFile(url: String): Observable<d0> {
        return service.downloadFileWithDynamicUrlSync(url)
                .onErrorResumeNext(NetworkErrorMapper)
    }

}
