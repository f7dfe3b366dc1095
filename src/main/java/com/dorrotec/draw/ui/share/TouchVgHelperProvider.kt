/*
 * The shared instance is only a provider. Each invoke creates a new helper through
 * ViewFactory.createHelper(), and a null result throws.
 */
package com.dorrotec.draw.ui.share

import brimeria.touchvg.IViewHelper
import brimeria.touchvg.ViewFactory

internal class TouchVgHelperProvider : () -> IViewHelper {
    companion object {
        val instance = TouchVgHelperProvider()
    }

    override fun invoke(): IViewHelper = ViewFactory.createHelper()!!
}
