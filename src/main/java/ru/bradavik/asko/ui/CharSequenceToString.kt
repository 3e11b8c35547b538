/*
 * Converts each CharSequence in an Rx stream to a plain String.
 */
package ru.bradavik.asko.ui

import rx.functions.Func1

object CharSequenceToString : Func1<CharSequence, String> {
    override fun call(sequence: CharSequence): String = sequence.toString()
}
