/*
 * Adds nothing to BaseView, so only the base screen calls apply.
 */
package ru.bradavik.asko.views

interface CameraDocumentView : BaseView
