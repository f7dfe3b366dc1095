package com.dorrotec.draw.ui.password

import io.reactivex.functions.Function

internal class CountdownMapper(private val startCount: Long): Function<Long, Long> {
	override fun apply(t: Long) = remaining(t)
	
	/**
	 * With 60, tick 0 gives 60 and tick 59 gives 1.
	 */
	private fun remaining(elapsed: Long) = startCount - elapsed
}
