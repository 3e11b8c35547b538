// Stands in for Anko's dip (the Anko library is not served).
package org.jetbrains.anko

import android.content.Context
import android.view.View

/** [value] density-independent pixels in pixels of this screen. */
fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

fun View.dip(value: Int): Int = context.dip(value)
