package ru.bradavik.asko.inspection2

import n.n.d_2
import ru.bradavik.asko.model.InspectionDynamicModel

object ObservableIdentity : d_2<n.d_2<InspectionDynamicModel>?, n.d_2<out InspectionDynamicModel>?> {
    /**
     * Returns the same instance, null included, and only widens its element type.
     */
    override fun call(observable: n.d_2<InspectionDynamicModel>?): n.d_2<out InspectionDynamicModel>? {
        return unwrap(observable)
    }

    fun unwrap(observable: n.d_2<InspectionDynamicModel>?): n.d_2<out InspectionDynamicModel>? {
        return observable
    }
}
