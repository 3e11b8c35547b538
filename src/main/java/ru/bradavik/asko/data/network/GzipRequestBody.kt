/*
 * Streams the wrapped body through gzip compression as it is written, keeping the wrapped body's
 * content type.
 */
package ru.bradavik.asko.data.network

import okhttp3.RequestBody
import okhttp3.MediaType
import okio.BufferedSink
import okio.GzipSink
import okio.Okio
import java.io.IOException

class GzipRequestBody internal constructor(private val requestBody: RequestBody) : RequestBody() {
    override fun contentType(): MediaType? {
        return requestBody.contentType()
    }

    override fun contentLength(): Long {
        return -1L // We don't know the compressed length in advance!
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        val gzipSink = Okio.buffer(GzipSink(sink))
        requestBody.writeTo(gzipSink)
        // Closing finishes the gzip stream and writes its trailer; without it the compressed data
        // would be incomplete.
        gzipSink.close()
    }
}
