/*
 * Replaces a fragment's arguments with a Bundle built from the given pairs and returns the same
 * fragment.
 */
package app.ui.fragment

import android.support.v4.app.Fragment
import org.jetbrains.anko.bundleOf

inline fun <T: Fragment> T.withArguments(vararg params: Pair<String, Any?>) : T {
	arguments = bundleOf( *params )
	return this
}
