/*
 * Input filter that lets an insertion through only if all of it matches the allowed characters,
 * and returns it upper-cased with any spans kept.
 */
package ru.bradavik.asko.ui.fields

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils

// Accepts only digits, Latin and Cyrillic letters and turns them to upper case
internal object UpperCaseFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
        // The whole source must match, so pasting "ab-1" inserts nothing rather than "AB1"; an
        // empty source fails the "+" as well.
        if (source.toString().matches("[0-9a-zA-Zа-яА-я]+".toRegex())) {
            val text = CharArray(end - start)
            TextUtils.getChars(source, start, end, text, 0)
            val result = String(text).uppercase()
            return if (source is Spanned) {
                val sp = SpannableString(result)
                TextUtils.copySpansFrom(source, start, end, null, sp, 0)
                sp
            } else {
                result
            }
        } else {
            return ""
        }
    }
}
