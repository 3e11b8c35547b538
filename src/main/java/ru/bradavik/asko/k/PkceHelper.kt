/*
 * Creates PKCE values: newCodeVerifier gives a random base64url verifier, and indexing the
 * companion with it, as PkceHelper[verifier], gives its SHA-256 challenge. Both use the same
 * URL-safe, unpadded, single-line Base64 flags.
 */
package ru.bradavik.asko.k

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

class PkceHelper {

    companion object CodeChallenge {
        // URL_SAFE | NO_PADDING | NO_WRAP
        private val base64Flags: Int = android.util.Base64.URL_SAFE or android.util.Base64.NO_PADDING or android.util.Base64.NO_WRAP

        @Throws(NoSuchAlgorithmException::class, UnsupportedEncodingException::class)
        private fun deriveCodeVerifierChallenge(codeVerifier: String): String {
            // The challenge is base64url(SHA-256(verifier)) with no padding, so any verifier gives
            // a 43-character challenge.
            val messageDigest = MessageDigest.getInstance("SHA-256")
            val charset = Charset.forName("ISO_8859_1")
            messageDigest.update(codeVerifier.toByteArray(charset))
            val digestBytes = messageDigest.digest()
            return android.util.Base64.encodeToString(digestBytes, base64Flags)
        }


        /**
         * A new random verifier for each login: 32 random bytes, 43 characters once encoded.
         */
        fun newCodeVerifier(): String {
            val bytes = ByteArray(32)
            SecureRandom().nextBytes(bytes)
            return android.util.Base64.encodeToString(bytes, base64Flags)
        }

        operator fun get(codeVerifier: String): String {
            return try {
                deriveCodeVerifierChallenge(codeVerifier)
            } catch (e: NoSuchAlgorithmException) {
                // If SHA-256 is not available, the verifier itself is returned unchanged, which is
                // the PKCE plain method.
                codeVerifier
            } catch (e: UnsupportedEncodingException) {
                throw IllegalStateException("ISO-8859-1 encoding not supported", e)
            }
        }
    }
}
