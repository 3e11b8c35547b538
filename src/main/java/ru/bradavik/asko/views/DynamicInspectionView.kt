/*
 * Adds nothing to DynamicFieldView, keeping its FormView, progress and content calls.
 */
package ru.bradavik.asko.views

interface DynamicInspectionView : DynamicFieldView
