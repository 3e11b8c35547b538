/*
 * Exception with optional message and fatal flag; the response is attached later.
 */
package ru.bradavik.asko.db.error

import ru.bradavik.asko.data.network.model.BaseResponse

class ResponseException(val errorMessage: String? = null, val fatal: Boolean = false) : Exception() {
    var response: BaseResponse? = null
}
