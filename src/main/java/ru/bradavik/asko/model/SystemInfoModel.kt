/*
 * Holds viewppVersion, os, osVersion and deviceInfo as required non-null strings.
 */
package ru.bradavik.asko.model

data class SystemInfoModel(val viewppVersion: String, val os: String, val osVersion: String, val deviceInfo: String)
