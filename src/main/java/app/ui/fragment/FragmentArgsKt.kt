package app.ui.fragment

import android.support.v4.app.Fragment
import app.ui.widget.createBundle

/**
 * Replaces any existing arguments and returns the same fragment for chaining.
 */
inline fun <T: Fragment> T.withArguments(vararg params: Pair<String, Any?>) : T {
	arguments = createBundle( *params )
	return this
}
