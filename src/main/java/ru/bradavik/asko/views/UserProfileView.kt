package ru.bradavik.asko.views

/**
 * Adds nothing to DynamicFieldView; it has the same contract as DynamicInspectionView.
 */
interface UserProfileView : DynamicFieldView
