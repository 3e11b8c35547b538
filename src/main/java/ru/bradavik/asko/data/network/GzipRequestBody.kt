package ru.bradavik.asko.data.network

import i.b0
import i.v
import j.d_2
import j.k_2
import j.n_2
import java.io.IOException

/**
 * Gzips the wrapped body as it is written. The content type is passed through unchanged.
 */
class GzipRequestBody internal constructor(private val requestBody: b0) : b0() {
    override fun contentType(): v? {
        return requestBody.contentType()
    }

    override fun contentLength(): Long {
        return -1L // We don't know the compressed length in advance!
    }

    @Throws(IOException::class)
    override fun writeTo(sink: d_2) {
        val gzipSink = n_2.c(k_2(sink))
        requestBody.writeTo(gzipSink)
        // Closing ends the gzip stream. Without it the output would lack the gzip trailer.
        gzipSink.close()
    }
}
