/*
 * Runnable that reinitializes the fragment's draw area and then redraws its draw view.
 */
package com.dorrotec.draw.ui.template.edit

class ViewRefreshTask(val fragment: TemplateEditFragment) : Runnable {
    override fun run() {
        fragment.initDrawArea()
        fragment.refreshDrawView()
    }
}
