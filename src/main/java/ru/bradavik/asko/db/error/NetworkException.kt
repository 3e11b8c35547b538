/*
 * A plain exception with no fields, distinguished only by type.
 */
package ru.bradavik.asko.db.error

class NetworkException : Exception()
