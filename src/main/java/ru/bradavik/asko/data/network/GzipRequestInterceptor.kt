package ru.bradavik.asko.data.network

import i.c0
import i.u
import i.b0
import j.c_2
import java.io.IOException

class GzipRequestInterceptor : u {

    // Buffers the body so that its length is known before sending
    private fun compressBody(b1: b0): b0 {
        val buffer = c_2()
        b1.writeTo(buffer)

        return CompressedRequestBody(b1, buffer)
    }

    private fun gzipBody(b1: b0): b0 {
        return GzipRequestBody(b1)
    }

    @Throws(IOException::class)
    override fun a(chain: u.a): c0 {
        val originalRequest = chain.request()

        // Without a body, or when Content-Encoding is already set, the request is passed on
        // unchanged, so a body is never gzipped twice.
        if (originalRequest.a() == null || originalRequest.c("Content-Encoding") != null) {
            return chain.d(originalRequest)
        }

        val compressedRequest = originalRequest
            .h()
            .d("Content-Encoding", "gzip")
            .f(
                originalRequest.g(),
                compressBody(gzipBody(originalRequest.a()!!))
            )
            .b()
        return chain.d(compressedRequest)
    }
}
