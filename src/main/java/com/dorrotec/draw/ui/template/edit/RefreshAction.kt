/*
 * When invoked, saves the template through the fragment's saveTemplate.
 */
package com.dorrotec.draw.ui.template.edit

class RefreshAction(
    private val fragment: TemplateEditFragment
) : () -> Unit {
    override fun invoke() {
        fragment.saveTemplate()
    }
}
