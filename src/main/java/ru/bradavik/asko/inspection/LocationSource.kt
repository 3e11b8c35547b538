/*
 * Contract for emitting device positions as LatLon values from a Context.
 */
package ru.bradavik.asko.inspection

import android.content.Context
import ru.bradavik.asko.model.LatLon

interface LocationSource {
    fun observeLocation(context: Context): rx.Observable<LatLon>
}
