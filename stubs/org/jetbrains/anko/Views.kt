// Stands in for Anko's view DSL (the Anko library is not served): the builders this app uses.
// Each builds the view on the context, runs [init] on it and adds it to its parent, if any.
@file:Suppress("ClassName")
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.view.ViewManager
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import org.jetbrains.anko.internals.AnkoInternals

/**
 * On an Activity this overload is the one chosen, and the view is built but never shown; Anko's
 * Activity builders make it the content view.
 */
inline fun <T : View> Context.ankoView(factory: (Context) -> T, theme: Int, init: T.() -> Unit): T {
    val view = factory(AnkoInternals.wrapContextIfNeeded(this, theme))
    view.init()
    AnkoInternals.addView(this, view)
    return view
}

inline fun <T : View> ViewManager.ankoView(factory: (Context) -> T, theme: Int, init: T.() -> Unit): T {
    val view = factory(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme))
    view.init()
    AnkoInternals.addView(this, view)
    return view
}

object `$$Anko$Factories$Sdk25View` {
    val TEXT_VIEW = { ctx: Context -> TextView(ctx) }
    val RADIO_BUTTON = { ctx: Context -> RadioButton(ctx) }
}

object `$$Anko$Factories$Sdk25ViewGroup` {
    val LINEAR_LAYOUT = { ctx: Context -> LinearLayout(ctx) }
    val VERTICAL_LAYOUT = { ctx: Context -> LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL } }
    val SCROLL_VIEW = { ctx: Context -> ScrollView(ctx) }
    val RADIO_GROUP = { ctx: Context -> RadioGroup(ctx) }
}

inline fun ViewManager.textView(init: TextView.() -> Unit): TextView =
        ankoView(`$$Anko$Factories$Sdk25View`.TEXT_VIEW, 0, init)

inline fun Context.linearLayout(init: LinearLayout.() -> Unit): LinearLayout =
        ankoView(`$$Anko$Factories$Sdk25ViewGroup`.LINEAR_LAYOUT, 0, init)

inline fun Context.verticalLayout(init: LinearLayout.() -> Unit): LinearLayout =
        ankoView(`$$Anko$Factories$Sdk25ViewGroup`.VERTICAL_LAYOUT, 0, init)

inline fun Context.scrollView(init: ScrollView.() -> Unit): ScrollView =
        ankoView(`$$Anko$Factories$Sdk25ViewGroup`.SCROLL_VIEW, 0, init)
