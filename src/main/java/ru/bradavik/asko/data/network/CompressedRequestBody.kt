/*
 * Replays bytes already held in an Okio buffer as a request body, taking the content type from the
 * wrapped body and the length from the buffer.
 */
package ru.bradavik.asko.data.network

import okhttp3.RequestBody
import okhttp3.MediaType
import okio.Buffer
import okio.BufferedSink
import java.io.IOException

class CompressedRequestBody internal constructor(
        private val requestBody: RequestBody,
        buffer: Buffer
) : RequestBody() {
    private val buffer: Buffer = buffer

    override fun contentLength(): Long {
        return buffer.size()
    }

    override fun contentType(): MediaType? {
        return requestBody.contentType()
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        // snapshot() does not consume the buffer, so repeated writes send the same bytes and
        // contentLength stays accurate.
        sink.write(buffer.snapshot())
    }
}
