package ru.bradavik.asko.k

import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

/**
 * MD5 of a file's bytes as lower-case hex, read in blocks so large videos are not loaded whole.
 */
class MD5CheckSumExample {

    fun md5(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        FileInputStream(file).use { input ->
            val buffer = ByteArray(8192)
            var read = input.read(buffer)
            while (read > 0) {
                digest.update(buffer, 0, read)
                read = input.read(buffer)
            }
        }
        return digest.digest().joinToString("") { String.format("%02x", it) }
    }
}
