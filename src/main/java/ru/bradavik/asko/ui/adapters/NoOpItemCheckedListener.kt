/*
 * A listener that ignores every check change. IdNameMapRecyclerAdapter sets it on item rows before
 * changing isChecked.
 */
package ru.bradavik.asko.ui.adapters

import android.widget.CompoundButton

internal object NoOpItemCheckedListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {}
}
