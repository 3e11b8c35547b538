package ru.bradavik.asko.inspection

/**
 * Common open base of the interactors in this package; it adds no members.
 */
open class BaseDeviceStatus
