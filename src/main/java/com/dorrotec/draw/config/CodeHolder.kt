/*
 * A singleton that holds one integer, starting at 1101, which setValue replaces.
 */
package com.dorrotec.draw.config

object CodeHolder {

    private var mValue = 1101

    fun setValue(
            value: Int
    ) {
        mValue = value
    }
}
