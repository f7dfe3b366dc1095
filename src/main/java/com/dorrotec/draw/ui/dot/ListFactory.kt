/*
 * A function object that returns a new DotOldAdapter each time it is invoked.
 */
package com.dorrotec.draw.ui.dot

internal object ListFactory : () -> DotOldAdapter {

    override fun invoke() = DotOldAdapter()
}
