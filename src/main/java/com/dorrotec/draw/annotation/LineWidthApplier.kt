/*
 * Applies a chosen width through addScale with 140. A null choice does nothing.
 */
package com.dorrotec.draw.annotation

import brimeria.touchvg.IViewHelper

internal class LineWidthApplier(private val viewHelper: IViewHelper) : (Int?) -> Unit {
    override fun invoke(cur: Int?) {
        cur?.let {
            addScale(viewHelper, 140, it, NoopAction)
        }
    }
}
