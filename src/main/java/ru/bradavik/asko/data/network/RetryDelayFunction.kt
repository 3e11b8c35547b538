package ru.bradavik.asko.data.network

import n.d_2
import java.util.concurrent.TimeUnit

internal object RetryDelayFunction : n.n.d_2<Pair<Throwable, Int>, d_2<out Long>> {
    override fun call(pair: Pair<Throwable, Int>): d_2<out Long> {
        val error = pair.first
        val count = pair.second
        // -1 marks the last attempt, so the error goes on. Any other count waits one second first.
        return if (count == -1) {
            d_2.v(error)
        } else {
            d_2.q0(1L, TimeUnit.SECONDS)
        }
    }
}
