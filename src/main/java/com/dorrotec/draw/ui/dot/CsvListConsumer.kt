/*
 * Replaces the adapter's contents with each list it receives, so a later list discards the earlier
 * one instead of appending.
 */
package com.dorrotec.draw.ui.dot

import com.dorrotec.draw.data.DrawFile
import io.reactivex.functions.Consumer

class CsvListConsumer(private val activity: CsvActivity) : Consumer<List<DrawFile>> {
	override fun accept(data: List<DrawFile>) {
		activity.apply {
			mAdapter.setNewData(data)
		}
	}
}
