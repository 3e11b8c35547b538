/*
 * Turns a deep-link Uri's query string into a name-to-value map and accepts the link only when it
 * carries a service parameter.
 */
package ru.bradavik.asko.inspection

import android.net.Uri

class DeepLinkParser {
    @Throws(Exception::class)
    fun parseParameters(deepLinkData: Uri): Map<String, String> {
        val parametersMap = mutableMapOf<String, String>()
        for (queryParameter in deepLinkData.queryParameterNames) {
            val parsedParameter = deepLinkData.getQueryParameter(queryParameter)
            if (parsedParameter != null) {
                parametersMap[queryParameter] = parsedParameter
            }
        }
        // A link with no query, or with any parameters but service, fails here with a plain
        // Exception and no message.
        if (hasServiceParameter(parametersMap)) {
            return parametersMap
        } else {
            throw Exception()
        }
    }

    fun hasServiceParameter(parametersMap: Map<String, String>) = parametersMap["service"] != null
}
