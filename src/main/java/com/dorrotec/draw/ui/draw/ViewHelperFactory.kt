/*
 * Shared factory that returns whatever ViewFactory.createHelper gives on each call.
 */
package com.dorrotec.draw.ui.draw

import brimeria.touchvg.IViewHelper
import brimeria.touchvg.ViewFactory

internal class ViewHelperFactory private constructor() : () -> IViewHelper {

    override fun invoke(): IViewHelper =
            ViewFactory.createHelper()

    companion object {
        val instance = ViewHelperFactory()
    }
}
