package com.dorrotec.draw.ui.password

import io.reactivex.functions.Function

internal class CountdownMapper<T, R>(private val startCount: Long): Function<T, R> {
	@Suppress("UNCHECKED_CAST")
	override fun apply(t: T) = remaining(t as Long) as R
	
	/**
	 * With 60, tick 0 gives 60 and tick 59 gives 1. Input must be a Long.
	 */
	private fun remaining(elapsed: Long) = startCount - elapsed
}
