/*
 * Adds nothing to DynamicFieldView, rendering a FormView with progress and content states.
 */
package ru.bradavik.asko.views

interface NewInspectionProcessContract : DynamicFieldView
