/*
 * Retrofit GET whose full address is the argument, emitted as an Observable of the raw body.
 */
package ru.bradavik.asko.data.network

import okhttp3.ResponseBody
import rx.Observable
import retrofit2.http.GET
import retrofit2.http.Url

interface FileDownloadService {
    @GET
    fun downloadFileWithDynamicUrlSync(@Url fileUrl: String): Observable<ResponseBody>
}
