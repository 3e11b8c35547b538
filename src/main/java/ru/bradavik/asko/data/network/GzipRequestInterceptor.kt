/*
 * OkHttp interceptor that gzips each request body not already carrying a Content-Encoding header:
 * the body is wrapped in a GzipRequestBody, then that compressed output is buffered into a
 * CompressedRequestBody, so the length sent is the compressed size.
 */
package ru.bradavik.asko.data.network

import okhttp3.Response
import okhttp3.Interceptor
import okhttp3.RequestBody
import okio.Buffer
import java.io.IOException

class GzipRequestInterceptor : Interceptor {

    // Buffers the body so that its length is known before sending
    private fun compressBody(b1: RequestBody): RequestBody {
        val buffer = Buffer()
        b1.writeTo(buffer)

        return CompressedRequestBody(b1, buffer)
    }

    private fun gzipBody(b1: RequestBody): RequestBody {
        return GzipRequestBody(b1)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // Requests without a body, or with an encoding already set, pass through untouched, which
        // avoids compressing twice.
        if (originalRequest.body() == null || originalRequest.header("Content-Encoding") != null) {
            return chain.proceed(originalRequest)
        }

        val compressedRequest = originalRequest
            .newBuilder()
            .header("Content-Encoding", "gzip")
            .method(
                originalRequest.method(),
                compressBody(gzipBody(originalRequest.body()!!))
            )
            .build()
        return chain.proceed(compressedRequest)
    }
}
