/*
 * An InputFilter that accepts new text only when every character is a Latin letter or a digit, and
 * inserts it uppercased with its spans kept.
 */
package ru.bradavik.asko.ui

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils

object LatinAlnumCapsFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned,
                        dstart: Int, dend: Int): CharSequence {
        fun filterTo(validCharacters: String): CharSequence {
            // The whole source is tested, so one bad character drops the entire insertion: "ab1"
            // becomes "AB1", but "ab-" becomes "". An empty source fails the + match and also
            // yields "".
            if (source.toString()
                    .matches("[$validCharacters]+".toRegex())) {
                val v = CharArray(end - start)
                TextUtils.getChars(source, start, end, v, 0)
                val s = String(v)
                var result = s.uppercase()
                if (source is Spanned) {
                    val sp = SpannableString(result)
                    TextUtils.copySpansFrom(source, start, end, null, sp, 0)
                    return sp
                } else {
                    return result
                }
            } else {
                return ""
            }
        }
        return filterTo("a-zA-Z0-9")
    }
}
