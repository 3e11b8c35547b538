package ru.bradavik.asko.ui.adapters

import android.support.v7.widget.RecyclerView
import android.view.View

abstract class BaseRecyclerAdapter<V: RecyclerView.ViewHolder>: RecyclerView.Adapter<V>() {

    /**
     * Defaults to a no-op, so taps before a listener is set are ignored.
     */
    var itemClickListener: (View, Int) -> Unit = { view: View, _: Int -> }

    /** The screens set the listener with this call; the JVM name keeps it apart from the setter. */
    @JvmName("assignItemClickListener")
    fun setItemClickListener(listener: (View, Int) -> Unit) {
        itemClickListener = listener
    }
}
