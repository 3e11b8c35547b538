package ru.bradavik.asko.ui.activities

import android.view.View

/** Shows the view (ShareInspectionActivity and SignUpActivity call these unqualified). */
fun View.visible() {
    visibility = View.VISIBLE
}

/** Hides the view and frees its space. */
fun View.gone() {
    visibility = View.GONE
}
