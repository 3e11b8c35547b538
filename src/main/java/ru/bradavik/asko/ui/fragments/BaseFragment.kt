/*
 * Base fragment that inflates the layout id returned by getState, binds its views with ButterKnife
 * and then calls onStateChanged, so subclasses can use bound views there; messages and errors show
 * as short toasts.
 */
package ru.bradavik.asko.ui.fragments

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import butterknife.ButterKnife
import ru.bradavik.asko.ui.StateListener

abstract class BaseFragment : Fragment(), StateListener {
    /**
     * Throws if the fragment is not attached to a context.
     */
    override fun getContext(): Context = super.getContext()!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val resId = getState()
        val contentView = inflater.inflate(resId, container, false)!!
        ButterKnife.bind(this, contentView)
        onStateChanged()
        return contentView
    }

    open fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    open fun showErrorText(text: String) {
        showToast(text)
    }
}
