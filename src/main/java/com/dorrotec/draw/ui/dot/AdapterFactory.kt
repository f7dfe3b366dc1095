/*
 * A function object that returns a new DotAddAdapter each time it is invoked.
 */
package com.dorrotec.draw.ui.dot

internal object AdapterFactory : () -> DotAddAdapter {

    override fun invoke() = DotAddAdapter()
}
