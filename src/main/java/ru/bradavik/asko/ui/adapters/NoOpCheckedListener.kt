/*
 * A listener that ignores every check change. IdNameMapRecyclerAdapter sets it on the header row
 * before changing isChecked.
 */
package ru.bradavik.asko.ui.adapters

import android.widget.CompoundButton

internal object NoOpCheckedListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {}
}
