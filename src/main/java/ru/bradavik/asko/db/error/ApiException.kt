/*
 * Exception for an API error, carrying an optional detail text.
 */
package ru.bradavik.asko.db.error

import ru.bradavik.asko.data.network.model.BaseResponse

class ApiException(response: BaseResponse? = null, val detail: String? = null) : Exception()
