/*
 * Creates a graph view helper through ViewFactory and throws if createHelper returns null.
 */
package com.dorrotec.draw.ui.template.edit

import brimeria.touchvg.IViewHelper
import brimeria.touchvg.ViewFactory

class ViewHelperFactory() : () -> IViewHelper {
    override fun invoke(): IViewHelper {
        return ViewFactory.createHelper()!!
    }
}
