package ru.bradavik.asko.model

/**
 * Данные для авторизации по Сбер ID
 */
data class SberAuthModel(
        // Сессия авторизации
        var session: String = "",
        var codeVerifier: String = "",
        var authCode: String = "",
        var state: String = "") {

    /**
     * Because error and params sit in the body, equals, hashCode and copy ignore them.
     */
    var error: Throwable? = null

    // Параметры авторизации
    var params: Map<String, String>? = null

}
