/*
 * Factory that builds a new CsvFileAdapter on each invoke.
 */
package com.dorrotec.draw.ui.dot

object NewAdapterInitializer : () -> CsvFileAdapter {
	override fun invoke(): CsvFileAdapter = CsvFileAdapter()
}
