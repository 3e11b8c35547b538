/*
 * Picks one of three noun forms for a count from its last two digits; minutes and steps share that
 * rule.
 */
package ru.bradavik.asko.inspection

import android.content.Context

/**
 * Gives the Russian word form that follows a number: 1 минута, 2 минуты, 5 минут.
 */
class PluralFormatter {

    fun formatMinutes(count: Int, context: Context): String = select(count, "минута", "минуты", "минут")

    fun formatSteps(count: Int, context: Context): String = select(count, "шаг", "шага", "шагов")

    private fun select(count: Int, one: String, few: String, many: String): String {
        val lastTwo = Math.abs(count) % 100
        val last = lastTwo % 10
        return when {
            // The teens are checked first because 11 ends in 1 but takes the many form: 111 gives
            // lastTwo 11, so шагов, while 21 gives шаг.
            lastTwo in 11..14 -> many
            last == 1 -> one
            last in 2..4 -> few
            else -> many
        }
    }
}
