/*
 * Provides three display labels, built lazily for DrawOptions.dotGapStrArr.
 */
package com.dorrotec.draw.annotation

internal object SmoothnessOptions : () -> Array<String> {
    override fun invoke(): Array<String> = arrayOf("曲线流畅度低", "曲线流畅度中", "曲线流畅度高")
}
