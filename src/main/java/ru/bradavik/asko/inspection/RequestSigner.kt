/*
 * Hashes the current date text with each argument appended as "+ arg" (args a and b give date,
 * then "+ a", then "+ b") using TextUtils2.hashString.
 */
package ru.bradavik.asko.inspection

import java.util.Date
import ru.bradavik.asko.k.TextUtils2

class RequestSigner {

    companion object Keys {
        val inspectionType: String = "type_inspection"

        val processType: String = "type_process"
    }


    fun sign(args: Array<String>): String {
        var signature = TextUtils2.formatDate(Date())
        for (signer in args) {
            signature += "+ $signer"
        }

        return TextUtils2.hashString(signature)
    }
}
