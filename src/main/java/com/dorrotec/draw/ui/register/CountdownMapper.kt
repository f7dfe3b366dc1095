/*
 * Turns a countdown tick into seconds left: with count 60, tick 0 gives 60 and tick 59 gives 1.
 */
package com.dorrotec.draw.ui.register

import io.reactivex.functions.Function

class CountdownMapper(private val count: Long) : Function<Long, Long> {

    override fun apply(t: Long): Long = count - t
}
