package ru.bradavik.asko.data.network

import i.b0
import i.v
import j.c_2
import j.d_2
import java.io.IOException

/**
 * Sends bytes that were prepared earlier, taking its content type from the wrapped body.
 */
class CompressedRequestBody internal constructor(
        private val requestBody: b0,
        buffer: c_2
) : b0() {
    private val buffer: c_2 = buffer

    /**
     * The length comes from the buffer filled in compressBody.
     */
    override fun contentLength(): Long {
        return buffer.O()
    }

    override fun contentType(): v? {
        return requestBody.contentType()
    }

    @Throws(IOException::class)
    override fun writeTo(sink: d_2) {
        sink.C(buffer.P())
    }
}
